package renlerel.status;

import android.view.View;

/**
 * Download button: asks for the storage permission when needed, otherwise saves the rendered
 * status. A granted permission clicks this button again.
 */
class DownloadClickListener implements View.OnClickListener {
    final DownloadStatusActivity activity;
    DownloadClickListener(DownloadStatusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasStoragePermission()) {
            activity.requestStoragePermission();
            return;
        }
        // SaveViewTask enables the button again when it is done.
        activity.downloadButton.setEnabled(false);
        activity.new SaveViewTask().execute();
    }
}
