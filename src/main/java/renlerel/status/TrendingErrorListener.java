package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingErrorListener implements Response.ErrorListener {
    final TrendingActivity activity;

    TrendingErrorListener(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.refreshLayout.setRefreshing(false);
    }
}
