package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TrendingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TrendingActivity activity;
    TrendingRefreshListener(TrendingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at offset 0 and passes AppConfig.adStartIndex to
        // loadTrending.
        activity.reachedEnd=true;
        activity.offset=0;
        activity.loadTrending(0, AppConfig.adStartIndex);
    }
}
