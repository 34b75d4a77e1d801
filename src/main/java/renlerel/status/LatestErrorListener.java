/*
 * Handles a failed latest-statuses request by printing the error and stopping the fragment's
 * refresh spinner; the items already shown are left unchanged.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LatestErrorListener implements Response.ErrorListener {

    final LatestFragment fragment;

    LatestErrorListener(LatestFragment latestFragment){
        fragment=latestFragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
