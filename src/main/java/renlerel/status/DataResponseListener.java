/*
 * Volley success callback for TrendingFragment that turns a JSON reply into CategoryItem rows,
 * each with its own ImageItem list. It writes the rows into the fragment's shared items list and
 * then notifies the fragment's adapter. A reply whose status is not "success" leaves the list
 * alone. A parse failure stops the refresh spinner and redraws whatever the list holds at that
 * point.
 */
package renlerel.status;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CategoryItem;
import app.model.ImageItem;

class DataResponseListener implements Response.Listener<String> {
    final TrendingFragment owner;

    DataResponseListener(TrendingFragment trendingFragment) {
        this.owner = trendingFragment;
    }

    public void onResponse(String response) {
        System.out.println(response);
        // The spinner is stopped here only when the fragment's fromCache flag is false; the catch
        // below stops it in every case.
        if (!owner.fromCache) {
            owner.swipeRefresh.setRefreshing(false);
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing status key throws and goes to the catch. Any other status value skips the
            // rebuild, and the adapter is not notified.
            if (jsonObject.getString("status").equals("success")) {
                // Clearing first means a successful reply replaces the old rows; for example, a
                // reply with an empty data array leaves the list empty.
                owner.items.clear();
                JSONArray rows = jsonObject.getJSONArray("data");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setName(row.getString("name"));
                    categoryItem.setTitle(row.getString("cname"));
                    categoryItem.setType(row.getString("type"));
                    // The images field holds a JSON array as a string, so it is read as text and
                    // parsed a second time.
                    JSONArray images = new JSONArray(row.getString("images"));
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    for (int j = 0; j < images.length(); j++) {
                        JSONObject image = images.getJSONObject(j);
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImageUrl(image.getString("url"));
                        // A missing key or a non-numeric value throws. The list is then left
                        // partly filled, and the catch below shows it.
                        imageItem.setDownloads(image.getInt("downloads"));
                        imageItem.setId(image.getInt("id"));
                        imageItem.setCategoryId(image.getInt("cid"));
                        imageItem.setCategoryName(image.getString("cname"));
                        imageItems.add(imageItem);
                    }
                    categoryItem.setImages(imageItems);
                    owner.items.add(categoryItem);
                }
                owner.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.swipeRefresh.setRefreshing(false);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
