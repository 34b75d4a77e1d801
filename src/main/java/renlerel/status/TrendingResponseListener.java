package renlerel.status;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ImageItem;

class TrendingResponseListener implements Response.Listener<String> {
    final TrendingActivity activity;
    final int pageSize;

    TrendingResponseListener(TrendingActivity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);
        // A cached reply (refreshing set by TrendingRequest) leaves the indicator running.
        if (!activity.refreshing) {
            activity.refreshLayout.setRefreshing(false);
        }
        try {
            JSONObject result = new JSONObject(response);
            if (result.getString("status").equals("success")) {
                // reachedEnd is set by pull-to-refresh: the first success drops the old rows and
                // re-enables paging (firstLoad is the end-of-data flag).
                if (activity.reachedEnd) {
                    activity.items.clear();
                    activity.reachedEnd = false;
                    activity.firstLoad = false;
                }

                if (result.getString("images") == null || result.getString("images").equals("null")) {
                    // Drop the trailing null footer before reporting no results.
                    if (activity.items.size() > 0 && activity.items.get(activity.items.size() - 1) == null)
                        activity.items.remove(activity.items.size() - 1);
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity, "No Images", Toast.LENGTH_SHORT).show();
                } else {
                    // Drop the trailing null footer before appending the new page.
                    if (activity.items.size() > 0 && activity.items.get(activity.items.size() - 1) == null)
                        activity.items.remove(activity.items.size() - 1);

                    JSONArray images = new JSONArray(result.getString("images"));
                    // A page shorter than pageSize is the last one.
                    if (images.length() != pageSize)
                        activity.firstLoad = true;
                    Log.d("trending activity", "length=" + images.length());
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
                    // More pages expected: an ad row and a null footer, both spanning the full row.
                    if (!activity.firstLoad) {
                        activity.items.add(AdFactory.createAdView(activity, false, false));
                        activity.items.add(null);
                    }
                    activity.adapter.setLoaded();
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.refreshLayout.setRefreshing(false);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
