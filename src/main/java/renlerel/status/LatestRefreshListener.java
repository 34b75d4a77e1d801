/*
 * Restarts the latest list from offset 0. Setting paused tells LatestResponseListener to clear the
 * old rows when the first page returns.
 */
package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class LatestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LatestFragment fragment;
    LatestRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.paused = true;
        fragment.start = 0;
        fragment.loadStatuses(0, fragment.pageLimit);
    }
}
