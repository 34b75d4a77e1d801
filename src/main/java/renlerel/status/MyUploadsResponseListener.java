package renlerel.status;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ImageItem;

class MyUploadsResponseListener implements Response.Listener<String> {
    final MyUploadsActivity activity;
    final int pageSize;

    MyUploadsResponseListener(MyUploadsActivity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void onResponse(String response) {
        activity.swipeRefresh.setRefreshing(false);
        try {
            JSONObject result = new JSONObject(response);
            String status = result.getString("status");
            if (status.equals("success")) {
                // First success after a refresh drops the old rows and re-enables paging.
                if (activity.sortChanged) {
                    activity.items.clear();
                    activity.sortChanged = false;
                    activity.isReloading = false;
                }
                // Drop the trailing null footer before adding the new page.
                if (activity.items.size() > 0 && activity.items.get(activity.items.size() - 1) == null)
                    activity.items.remove(activity.items.size() - 1);

                if (result.getString("images").equals("null")) {
                    activity.isReloading = true;
                    Toast.makeText(activity, "No Images", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray images = new JSONArray(result.getString("images"));
                    // A page shorter than pageSize is the last one.
                    if (images.length() != pageSize)
                        activity.isReloading = true;
                    activity.start += images.length();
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
                    // More pages expected: a null footer spanning the row.
                    if (!activity.isReloading)
                        activity.items.add(null);
                }
                activity.adapter.stopLoading();
                activity.adapter.notifyDataSetChanged();
            } else if (status.equals("logout")) {
                activity.app.clearUserData();
                Toast.makeText(activity, "You are logged out. Please login again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
