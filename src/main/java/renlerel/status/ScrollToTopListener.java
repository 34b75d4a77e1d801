/*
 * A click handler that smooth-scrolls MyUploadsActivity's grid back to the first item, using a
 * scroller and layout manager supplied at construction.
 */
package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollToTopListener implements View.OnClickListener
{
    final MyUploadsActivity activity;
    final RecyclerView.SmoothScroller scrollListener;
    final GridLayoutManager layoutManager;

    ScrollToTopListener(MyUploadsActivity activity, RecyclerView.SmoothScroller scrollListener, GridLayoutManager layoutManager)
    {
        this.activity = activity;
        this.scrollListener = scrollListener;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onClick(View view)
    {
        // Target 0, combined with a snap-to-start scroller such as MyUploadsScroller, leaves the
        // first row at the very top rather than merely on screen.
        scrollListener.setTargetPosition(0);
        layoutManager.startSmoothScroll(scrollListener);
    }
}
