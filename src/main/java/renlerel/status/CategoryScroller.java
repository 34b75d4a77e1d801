package renlerel.status;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for scroll-to-top; the fragment reference is kept but not read here.
 */
class CategoryScroller extends LinearSmoothScroller {

    final CategoryFragment fragment;


    CategoryScroller(CategoryFragment categoryFragment, Context context) {
        super(context);
        fragment = categoryFragment;
    }

    // Snap the target item to the top of the list
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
