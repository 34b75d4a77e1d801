/*
 * Loads the next page of the user's uploads when the list asks for more, starting from
 * activity.start. It does nothing while a reload is already running, so the same page is not
 * requested twice.
 */
package renlerel.status;

import android.util.Log;

class MyUploadsLoadHandler implements ActionCallback
{
    final MyUploadsActivity activity;

    MyUploadsLoadHandler(MyUploadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        if (activity.isReloading) {
            return;
        }
        Log.d("latest", "start=" + activity.start);
        activity.loadPage(activity.start, AppConfig.adStartIndex);
    }
}
