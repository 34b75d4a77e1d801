package renlerel.status;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CategoryItem;
import app.model.ImageItem;

/**
 * Parses the trending categories response into TrendingFragment.items, each category holding its
 * list of images.
 */
class DataResponseListener implements Response.Listener<String> {
    final TrendingFragment owner;

    DataResponseListener(TrendingFragment trendingFragment) {
        this.owner = trendingFragment;
    }

    public void onResponse(String str) {
        System.out.println(str);
        // The spinner is stopped only for network responses; a cached response leaves it running.
        if (!owner.fromCache) {
            owner.swipeRefresh.setRefreshing(false);
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getString("status").equals("success")) {
                // Items are cleared only for a "success" response, so any other status keeps the
                // current list.
                owner.items.clear();
                JSONArray jSONArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setName(jSONObject.getString("name"));
                    categoryItem.setTitle(jSONObject.getString("cname"));
                    categoryItem.setType(jSONObject.getString("type"));
                    // "images" holds JSON encoded as a string, so it is parsed a second time.
                    JSONArray jSONArray2 = new JSONArray(jSONObject.getString("images"));
                    ArrayList<ImageItem> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImageUrl(jSONObject2.getString("url"));
                        // A missing key or a non-numeric value throws. The list is then left
                        // partly filled, and the catch below shows it.
                        imageItem.setDownloads(jSONObject2.getInt("downloads"));
                        imageItem.setId(jSONObject2.getInt("id"));
                        imageItem.setCategoryId(jSONObject2.getInt("cid"));
                        imageItem.setCategoryName(jSONObject2.getString("cname"));
                        arrayList.add(imageItem);
                    }
                    categoryItem.setImages(arrayList);
                    owner.items.add(categoryItem);
                }
                owner.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error stops the spinner even when the response came from cache.
            owner.swipeRefresh.setRefreshing(false);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
