/*
 * Pressing the dialog button makes UploadActivity run its storage permission request again; the
 * button index is ignored.
 */
package renlerel.status;

import android.content.DialogInterface;

class RetryUploadListener implements DialogInterface.OnClickListener
{
    final UploadActivity activity;
    RetryUploadListener(UploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.requestStoragePermission();
    }
}
