package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler that reuses one SmoothScroller and one grid layout manager on every click. setTargetPosition(0) is applied
 * before that same SmoothScroller is handed to startSmoothScroll.
 */
class ScrollOnClickListener implements View.OnClickListener {
    final TrendingFragment adapterHolder;

    final RecyclerView.SmoothScroller viewHolder;
    final GridLayoutManager layoutManager;

    ScrollOnClickListener(TrendingFragment trendingFragment, RecyclerView.SmoothScroller viewHolder, GridLayoutManager gridLayoutManager) {
        this.adapterHolder = trendingFragment;
        this.viewHolder = viewHolder;
        layoutManager = gridLayoutManager;
    }

    public void onClick(View view) {
        viewHolder.setTargetPosition(0);
        layoutManager.startSmoothScroll(viewHolder);
    }
}
