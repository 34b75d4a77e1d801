/*
 * Turns a JSON page of the latest images into list rows for LatestFragment and refreshes its
 * adapter. LatestRefreshListener sets paused and resets start, so the next successful reply clears
 * the list. LatestLoadMoreListener reads loaded and start to request the following pages. A promo
 * row built from ad_link and ad_image goes first, but only into an empty list. Ad rows are placed
 * inside each page, and a null footer stays last while more pages may follow.
 */
package renlerel.status;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ImageItem;

class  LatestResponseListener implements Response.Listener<String> {
    final int pageSize;
    final LatestFragment fragment;
    LatestResponseListener(LatestFragment fragment,int pageSize) {
            this.fragment = fragment;
            this.pageSize = pageSize;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);
        // Unlike the category listener, this one stops the refresh indicator on every reply,
        // before anything is parsed.
        fragment.swipeRefresh.setRefreshing(false);
        try {
            JSONObject result = new JSONObject(response);
            if (result.getString("status").equals("success")) {
                // The list is cleared here rather than in the refresh listener, so the old rows
                // stay visible until the new page arrives.
                if(fragment.paused) {
                    fragment.items.clear();
                    fragment.paused = false;
                    fragment.loaded = false;
                }
                // optString returns an empty string for an absent key, so if either field is
                // missing, no promo row is added.
                String adLink = result.optString("ad_link","");
                String adImage = result.optString("ad_image","");
                // The promo row is a StatusItem, which LatestSpanSizeLookup gives a full row; the
                // link is stored in its title.
                if(!adImage.isEmpty() && !adLink.isEmpty() && fragment.items.size() == 0) {
                    StatusItem item = new StatusItem();
                    item.setImageUrl(adImage);
                    item.setTitle(adLink);
                    fragment.items.add(item);
                }
                if (result.getString("images") == null || result.getString("images").equals("null"))
                {
                    if(fragment.items.size() > 0 && fragment.items.get(fragment.items.size() - 1) == null)
                        fragment.items.remove(fragment.items.size() - 1);
                    fragment.adapter.notifyDataSetChanged();
                }
                else {
                    if(fragment.items.size() > 0 && fragment.items.get(fragment.items.size() - 1) == null)
                        fragment.items.remove(fragment.items.size() - 1);
                    JSONArray images = new JSONArray(result.getString("images"));
                    // For example, with pageSize 30 and 18 images, loaded becomes true, so
                    // LatestLoadMoreListener stops and no footer is added.
                    if (images.length() != pageSize)
                        fragment.loaded = true;
                    // start moves past the rows received so that the next request follows them;
                    // for example, 30 and then 18 images give 48.
                    fragment.start += images.length();
                    for (int i = 0; i < images.length(); i++) {
                        JSONObject object = images.getJSONObject(i);
                        ImageItem item = new ImageItem();
                        item.setImageUrl(object.getString("url"));
                        item.setDownloads(object.getInt("downloads"));
                        item.setId(object.getInt("id"));
                        item.setCategoryId(object.getInt("cid"));
                        item.setCategoryName(object.getString("cname"));

                        fragment.items.add(item);
                        // Ads follow the 14th and 26th image of each page, e.g. 30 images give
                        // images 0-13, ad, 14-25, ad, 26-29; shorter pages get fewer, and none
                        // when getActivity() is null.
                        if(fragment.getActivity() != null && i > 0) {
                            if (i == 13) {
                                fragment.items.add(AdFactory.createAdView(fragment.getActivity(), true, false));
                            } else if (i == 25) {
                                fragment.items.add(AdFactory.createAdView(fragment.getActivity(), false, true));
                            }
                        }
                    }
                    // The null footer marks that another page may follow, and the next reply
                    // strips it before adding rows.
                    if(!fragment.loaded) {
                        fragment.items.add(null);
                    }
                    fragment.adapter.setLoaded();
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            // A missing field stops the loop partway; start is already advanced, and the rows
            // added so far are shown.
            e.printStackTrace();
            fragment.swipeRefresh.setRefreshing(false);
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
