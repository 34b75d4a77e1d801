/*
 * A smooth scroller that snaps its target item to the top edge, so scrolling to position 0 ends
 * with the first item flush at the top.
 */
package renlerel.status;

import android.content.Context;

class MyUploadsScroller extends androidx.recyclerview.widget.LinearSmoothScroller
{
    final MyUploadsActivity activity;

    MyUploadsScroller(MyUploadsActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getVerticalSnapPreference()
    {
        return SNAP_TO_START;
    }
}
