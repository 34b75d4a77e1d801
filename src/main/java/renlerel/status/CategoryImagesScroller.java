package renlerel.status;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the category grid, created with the context passed in.
 */
class CategoryImagesScroller extends LinearSmoothScroller {
    final CategoryActivity activity;
    CategoryImagesScroller(CategoryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Snap the target item to the start of the list
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
