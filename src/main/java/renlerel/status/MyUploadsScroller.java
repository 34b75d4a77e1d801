package renlerel.status;

import android.content.Context;

class MyUploadsScroller extends androidx.recyclerview.widget.t
{
    final MyUploadsActivity activity;

    MyUploadsScroller(MyUploadsActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int j()
    {
        return -1;
    }
}
