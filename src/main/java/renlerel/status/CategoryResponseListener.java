/*
 * Parses a JSON page of category images and appends ImageItem rows to the activity's shared items
 * list, then refreshes the adapter. CategoryRequest sets pending, and CategoryLoadMoreListener
 * reads the loadingMore and offset values kept here. A changed sort order empties the list before
 * the new page is added. A trailing null in items is the loading footer: it is removed before new
 * rows are added and appended again only while more pages may follow.
 */
package renlerel.status;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ImageItem;

class CategoryResponseListener implements Response.Listener<String> {
    /**
     * The page length the request asked for; a reply with a different count marks the end of the
     * list.
     */
    final int pageSize;
    final CategoryActivity activity;
    CategoryResponseListener(CategoryActivity activity,int pageSize) {
            this.activity = activity;
            this.pageSize = pageSize;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);

        // A cached reply (pending set by CategoryRequest) leaves the refresh indicator running;
        // only a reply with pending false stops it.
        if(!activity.pending) {
            activity.swipeRefresh.setRefreshing(false);
        }
        try {
            JSONObject result = new JSONObject(response);
            // A reply whose status is not "success" leaves the list and adapter untouched.
            if (result.getString("status").equals("success")) {
                if(activity.sortChanged) {
                    activity.items.clear();
                    activity.sortChanged = false;
                    activity.loadingMore = false;
                }

                // An images value of null is the empty-result case: the footer is dropped, the
                // adapter is refreshed and a toast reports that no images were found.
                if (result.getString("images") == null || result.getString("images").equals("null"))
                {
                    if(activity.items.size() > 0 && activity.items.get(activity.items.size() - 1) == null)
                        activity.items.remove(activity.items.size() - 1);
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity, "No Images", Toast.LENGTH_SHORT).show();
                }
                else {
                    if(activity.items.size() > 0 && activity.items.get(activity.items.size() - 1) == null)
                        activity.items.remove(activity.items.size() - 1);

                    JSONArray images = new JSONArray(result.getString("images"));
                    // For example, with pageSize 20 and 12 images, loadingMore becomes true, so no
                    // further page is requested and no footer is added. A full page leaves the
                    // flag unchanged.
                    if (images.length() != pageSize)
                        activity.loadingMore = true;
                    Log.d("category activity","length="+images.length());
                    // The offset moves past the rows received so that the next request starts
                    // after them; for example, offset 20 plus 12 images gives 32.
                    activity.offset += images.length();
                    for (int i = 0; i < images.length(); i++) {
                        JSONObject object = images.getJSONObject(i);
                        ImageItem item = new ImageItem();
                        item.setImageUrl(object.getString("url"));
                        item.setDownloads(object.getInt("downloads"));
                        item.setId(object.getInt("id"));
                        item.setCategoryId(object.getInt("cid"));
                        item.setCategoryName(object.getString("cname"));
                        activity.items.add(item);
                    }
                    // While more pages may follow, an ad row and then the null footer are
                    // appended, and the footer stays last so that the next reply can strip it.
                    if(!activity.loadingMore)
                    {
                        activity.items.add(AdFactory.createAdView(activity,false,false));
                        activity.items.add(null);
                    }
                    activity.adapter.setLoaded();
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            // A missing field stops the loop partway; offset is already advanced, and the rows
            // added so far are shown.
            e.printStackTrace();
            activity.swipeRefresh.setRefreshing(false);
            activity.adapter.notifyDataSetChanged();
        }

    }
}
