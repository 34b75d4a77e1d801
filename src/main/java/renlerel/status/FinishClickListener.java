package renlerel.status;

import android.view.View;

/**
 * Close button handler; finishing returns to the previous screen.
 */
class FinishClickListener implements View.OnClickListener {
    final DownloadStatusActivity activity;
    FinishClickListener(DownloadStatusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
