/*
 * Finishes DownloadActivity when the attached view is clicked.
 */
package renlerel.status;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {
    final DownloadActivity activity;
    DownloadCloseListener(DownloadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
