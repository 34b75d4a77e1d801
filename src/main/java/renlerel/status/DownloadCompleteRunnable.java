/*
 * Runs after an image save: only when the owning SaveImageTask's saved field is 1 does it set the
 * activity's saving flag, show the check mark and downloaded title, and record imageId.
 */
package renlerel.status;

import android.view.View;

import renlerel.dp.status.whatsapp.R;

class DownloadCompleteRunnable implements Runnable {

    final DownloadActivity.SaveImageTask owner;

    DownloadCompleteRunnable(DownloadActivity.SaveImageTask saveImageTask) {
        this.owner = saveImageTask;
    }

    public void run() {
        if (owner.saved == 1) {
            owner.activity.saving = true;
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.checkedView.setVisibility(View.VISIBLE);
            owner.activity.titleView.setText(owner.activity.getString(R.string.photo_downloaded));
            owner.activity.recordDownload(owner.activity.imageId);
        }
    }
}
