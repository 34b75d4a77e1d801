package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler that reuses one t and one grid layout manager on every click. c(0) is applied
 * before that same t is handed to b.
 */
class ScrollOnClickListener implements View.OnClickListener {
    final TrendingFragment adapterHolder;

    final RecyclerView.t viewHolder;
    final GridLayoutManager layoutManager;

    ScrollOnClickListener(TrendingFragment trendingFragment, RecyclerView.t viewHolder, GridLayoutManager gridLayoutManager) {
        this.adapterHolder = trendingFragment;
        this.viewHolder = viewHolder;
        layoutManager = gridLayoutManager;
    }

    public void onClick(View view) {
        viewHolder.c(0);
        layoutManager.b(viewHolder);
    }
}
