/*
 * LinearSmoothScroller that ends each vertical scroll with the target item aligned to the top of
 * the list.
 */
package renlerel.status;

import android.content.Context;

class TrendingSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    final TrendingActivity activity;
    TrendingSmoothScroller(TrendingActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // snap to start
        return SNAP_TO_START;
    }
}
