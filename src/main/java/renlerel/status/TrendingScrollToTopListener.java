/*
 * Click handler that smooth-scrolls the grid back to its first item. It retargets the shared
 * smooth scroller to position 0 on every click and then starts it on the layout manager.
 */
package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class TrendingScrollToTopListener implements View.OnClickListener {
    final TrendingActivity activity;
    final RecyclerView.SmoothScroller scrollListener;
    final GridLayoutManager layoutManager;
    TrendingScrollToTopListener(TrendingActivity activity, RecyclerView.SmoothScroller scrollListener, GridLayoutManager layoutManager) {
        this.activity=activity;
        this.scrollListener = scrollListener;
        this.layoutManager=layoutManager;
    }

    @Override
    public void onClick(View v) {
        scrollListener.setTargetPosition(0);
        layoutManager.startSmoothScroll(scrollListener);
    }
}
