/*
 * A dialog button handler that asks DownloadStatusActivity to request storage permission again.
 * The dialog and the button index are ignored.
 */
package renlerel.status;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener
{
    final DownloadStatusActivity activity;

    RetryDialogListener(DownloadStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.requestStoragePermission();
    }
}
