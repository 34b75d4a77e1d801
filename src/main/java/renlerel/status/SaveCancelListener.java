/*
 * A dialog button handler that only shows a short toast saying the image will not be saved. It
 * changes no state in DownloadStatusActivity.
 */
package renlerel.status;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveCancelListener implements DialogInterface.OnClickListener
{
    final DownloadStatusActivity activity;

    SaveCancelListener(DownloadStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        Toast.makeText(activity.getApplicationContext(), "Image will not be saved", Toast.LENGTH_SHORT).show();
    }
}
