package renlerel.status;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the trending page's move-to-top button.
 */
class TrendingListScroller extends LinearSmoothScroller {
    final TrendingFragment fragment;

    TrendingListScroller(TrendingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    // Snap the target item to the start of the list
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
