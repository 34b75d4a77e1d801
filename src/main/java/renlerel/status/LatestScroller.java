package renlerel.status;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the latest list, created with the context passed in.
 */
class LatestScroller extends LinearSmoothScroller {
    final LatestFragment fragment;
    LatestScroller(LatestFragment fragment,Context context)
    {
        super(context);
        this.fragment = fragment;
    }

    // Snap the target item to the start of the list
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
