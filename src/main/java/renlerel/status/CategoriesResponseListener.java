/*
 * Parses the JSON reply to a category request for a CategoryFragment and fills that fragment's
 * category list, which then goes to both its adapter and the App.
 */
package renlerel.status;

import com.android.volley.Response;

import app.model.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoriesResponseListener implements Response.Listener<String> {

    final CategoryFragment fragment;

    CategoriesResponseListener(CategoryFragment categoryFragment){
        fragment=categoryFragment;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);
        // The pull-to-refresh spinner is stopped here only when the fragment's refreshed flag is
        // false.
        if (!fragment.refreshed)
            fragment.swipeRefreshLayout.setRefreshing(false);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // Any status other than "success" leaves the list and the adapter untouched; a missing
            // status key throws and lands in the catch.
            if (jsonResponse.getString("status").equals("success")) {
                // Cleared before parsing, so a bad entry partway leaves the list partly filled; the
                // catch below shows it.
                fragment.categories.clear();
                // The value is read as a string and parsed again, which accepts both a JSON array
                // and a string that holds one.
                JSONArray categories = new JSONArray(jsonResponse.getString("categories"));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject jsonCategory = categories.getJSONObject(i);
                    Category category = new Category();
                    // Each entry needs an int id, a name and an image; a missing field throws
                    // JSONException and stops the loop.
                    category.setId(jsonCategory.getInt("id"));
                    category.setName(jsonCategory.getString("name"));
                    category.setIconUrl(jsonCategory.getString("image"));
                    fragment.categories.add(category);
                    System.out.println(jsonCategory.getString("name"));
                }
                fragment.adapter.setCategories(fragment.categories);
                // The same list object goes to the adapter and to App, so later changes to it are
                // seen by both.
                fragment.app.setCategories(fragment.categories);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
