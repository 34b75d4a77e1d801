package renlerel.status;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ImageItem;

class FullScreenResponseListener implements Response.Listener<String> {
    final FullScreenActivity activity;

    FullScreenResponseListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        try {
            JSONObject result = new JSONObject(response);
            if (result.getString("status").equals("success")) {
                JSONArray images = new JSONArray(result.getString("images"));
                for (int i = 0; i < images.length(); i++) {
                    JSONObject object = images.getJSONObject(i);
                    ImageItem item = new ImageItem();
                    item.setImageUrl(object.getString("url"));
                    item.setDownloads(object.getInt("downloads"));
                    item.setId(object.getInt("id"));
                    item.setCategoryId(object.getInt("cid"));
                    item.setCategoryName(object.getString("cname"));
                    activity.relatedList.add(item);
                }
                activity.relatedAdapter.notifyDataSetChanged();
            } else {
                activity.reloadButton.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.reloadButton.setVisibility(View.VISIBLE);
            activity.relatedAdapter.notifyDataSetChanged();
        }
    }
}
