package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener2 implements Response.ErrorListener {
    final CategoryActivity activity;
    CategoryErrorListener2(CategoryActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Stops the indicator whether or not a cached copy set pending.
        activity.swipeRefresh.setRefreshing(false);
    }
}
