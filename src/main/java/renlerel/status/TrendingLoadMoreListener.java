package renlerel.status;

import android.util.Log;

class TrendingLoadMoreListener implements ActionCallback {

    final TrendingActivity activity;

    TrendingLoadMoreListener(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // firstLoad is the end-of-data flag: a short page sets it, so no request follows the last
        // page.
        if (activity.firstLoad) return;
        Log.d("trending", "start=" + activity.offset);
        activity.loadTrending(activity.offset, AppConfig.adStartIndex);
    }
}
