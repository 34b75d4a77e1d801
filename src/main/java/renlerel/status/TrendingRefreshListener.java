package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TrendingRefreshListener implements SwipeRefreshLayout.b_2 {
    final TrendingActivity activity;
    TrendingRefreshListener(TrendingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a() {
        // A refresh restarts paging at offset 0 and passes AppConstants.adStartIndex to
        // loadTrending.
        activity.reachedEnd=true;
        activity.offset=0;
        activity.loadTrending(0, AppConstants.adStartIndex);
    }
}
