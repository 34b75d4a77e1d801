package renlerel.status;

import com.android.volley.Response;

import app.model.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the upload screen's categories from categories.php (same reply as
 * CategoriesResponseListener) and rebuilds the spinner.
 */
class UploadCategoriesResponseListener implements Response.Listener<String> {
    final UploadActivity activity;

    UploadCategoriesResponseListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.getString("status").equals("success")) {
                activity.categories.clear();
                JSONArray categories = new JSONArray(jsonResponse.getString("categories"));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject jsonCategory = categories.getJSONObject(i);
                    Category category = new Category();
                    category.setId(jsonCategory.getInt("id"));
                    category.setName(jsonCategory.getString("name"));
                    category.setIconUrl(jsonCategory.getString("image"));
                    activity.categories.add(category);
                }
                activity.showCategories();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showCategories();
        }
    }
}
