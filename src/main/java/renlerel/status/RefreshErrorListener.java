package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stops the pull-to-refresh spinner when the request fails. Nothing is retried.
 */
class RefreshErrorListener implements Response.ErrorListener {
    final CategoryFragment activity;

    RefreshErrorListener(CategoryFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
