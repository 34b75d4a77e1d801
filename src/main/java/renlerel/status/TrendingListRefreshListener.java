package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the trending page; DataResponseListener replaces the rows on success.
 */
class TrendingListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TrendingFragment fragment;

    TrendingListRefreshListener(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadTrending();
    }
}
