/*
 * Asks LatestFragment for the next page from start, sized by pageLimit, unless loaded shows that a
 * short page already ended the list.
 */
package renlerel.status;

import android.util.Log;

class LatestLoadMoreListener implements ActionCallback {

    final LatestFragment fragment;
    LatestLoadMoreListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.loaded) return;
        Log.d("latest", "start="+fragment.start);
        fragment.loadStatuses(fragment.start,fragment.pageLimit);
    }
}
