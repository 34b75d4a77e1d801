/*
 * Scrolls the language category grid back to position 0 with the supplied smooth scroller when the
 * attached view is clicked.
 */
package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LanguageMoveToTopListener implements View.OnClickListener
{
    final RecyclerView.SmoothScroller scroller;
    final GridLayoutManager layoutManager;
    final LanguageCategoryFragment  fragment;
    LanguageMoveToTopListener(LanguageCategoryFragment fragment, RecyclerView.SmoothScroller scroller, GridLayoutManager layoutManager)
    {
        this.fragment = fragment;
        this.scroller = scroller;
        this.layoutManager = layoutManager;
    }

    public void onClick(View view)
    {
        // The target must be set before startSmoothScroll runs the scroller, and because one
        // scroller is reused, it is set again on each click.
        scroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(scroller);
    }
}
