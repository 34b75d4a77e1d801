/*
 * On a failed Volley request it logs the error and stops the fragment's swipe-refresh spinner, so
 * a pull gesture can start a new refresh.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefreshErrorListener implements Response.ErrorListener {
    final CategoryFragment fragment;

    RefreshErrorListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
