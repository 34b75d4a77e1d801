/*
 * Runs after a save task finishes. When the task's saved field is 1, it sets the activity's saving
 * flag, hides the download button, shows the share controls and toasts success. Any other value
 * leaves the screen unchanged.
 */
package renlerel.status;

import android.view.View;
import android.widget.Toast;

class SaveSuccessRunnable implements Runnable
{
    final DownloadStatusActivity.SaveViewTask activityTask;

    SaveSuccessRunnable(DownloadStatusActivity.SaveViewTask activityTask)
    {
        this.activityTask = activityTask;
    }

    @Override
    public void run()
    {
        // This code changes views, so the runnable must run on the main thread.
        if (activityTask.saved == 1) {
            activityTask.activity.saving = true;
            activityTask.activity.downloadButton.setVisibility(View.INVISIBLE);
            activityTask.activity.shareLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activityTask.activity.getApplicationContext(), "Image Saved to Gallery", Toast.LENGTH_SHORT).show();
        }
    }
}
