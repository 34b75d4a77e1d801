/*
 * Handles a failed category request by printing the error and stopping the pull-to-refresh
 * indicator, leaving the list and paging state as they were.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener implements Response.ErrorListener {
    final CategoryActivity activity;
    CategoryErrorListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.swipeRefresh.setRefreshing(false);
    }
}
