package renlerel.status;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the category grid, created with the context passed in.
 */
class CategoryScroller2 extends LinearSmoothScroller {
    final CategoryActivity activity;
    CategoryScroller2(CategoryActivity activity2, Context context) {
        super(context);
        activity = activity2;
    }

    // Snap the target item to the start of the list
    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
