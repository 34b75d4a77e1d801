/*
 * On swipe-to-refresh, resets paging to offset 0 and sets sortChanged before loading the first
 * page again. The activity's start field matches the 0 offset passed to loadPage.
 */
package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MyUploadsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final MyUploadsActivity activity;

    MyUploadsRefreshListener(MyUploadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.sortChanged = true;
        activity.start = 0;
        activity.loadPage(0, AppConfig.adStartIndex);
    }
}
