/*
 * Volley error callback for TrendingFragment that prints the stack trace and stops the
 * swipe-refresh spinner, leaving the item list and adapter unchanged.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingListErrorListener implements Response.ErrorListener {
    final TrendingFragment owner;

    TrendingListErrorListener(TrendingFragment trendingFragment) {
        this.owner = trendingFragment;
    }

    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        owner.swipeRefresh.setRefreshing(false);
    }
}
