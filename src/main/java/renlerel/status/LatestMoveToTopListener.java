package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LatestMoveToTopListener implements View.OnClickListener
{
    final RecyclerView.SmoothScroller scroller;
    final GridLayoutManager layoutManager;
    final LatestFragment fragment;
    LatestMoveToTopListener(LatestFragment fragment2, RecyclerView.SmoothScroller scroller2, GridLayoutManager layoutManager2)
    {
        fragment = fragment2;
        scroller = scroller2;
        layoutManager = layoutManager2;
    }

    /**
     * The same scroller instance passed in at construction is started again on every click.
     */
    public void onClick(View view)
    {
        scroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(scroller);
    }
}
