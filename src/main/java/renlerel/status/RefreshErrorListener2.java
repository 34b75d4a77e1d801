package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefreshErrorListener2 implements Response.ErrorListener {
    final TrendingFragment owner;

    RefreshErrorListener2(TrendingFragment trendingFragment) {
        this.owner = trendingFragment;
    }

    /**
     * Any network error only stops the refresh spinner; the current items and adapter stay
     * unchanged.
     */
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        owner.swipeRefresh.setRefreshing(false);
    }
}
