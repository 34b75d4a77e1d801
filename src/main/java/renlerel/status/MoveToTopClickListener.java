/*
 * Click handler for a category fragment's move-to-top button. It aims the shared smooth scroller
 * at position 0 and starts it on the grid's layout manager, so the list glides back to its first
 * item.
 */
package renlerel.status;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class MoveToTopClickListener implements View.OnClickListener {

    final CategoryFragment fragment;
    final RecyclerView.SmoothScroller scroller;
    final GridLayoutManager layoutManager;

    MoveToTopClickListener(CategoryFragment categoryFragment, RecyclerView.SmoothScroller scroller, GridLayoutManager gridLayoutManager){
        fragment=categoryFragment;
        this.scroller=scroller;
        layoutManager=gridLayoutManager;
    }

    @Override
    public void onClick(View v) {
        scroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(scroller);
    }
}
