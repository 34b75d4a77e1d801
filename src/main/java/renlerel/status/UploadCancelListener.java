/*
 * A dialog button handler that only shows a short toast saying the image will not be uploaded;
 * UploadActivity's state is left as it is.
 */
package renlerel.status;

import android.content.DialogInterface;
import android.widget.Toast;

class UploadCancelListener implements DialogInterface.OnClickListener
{
    final UploadActivity activity;

    UploadCancelListener(UploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        Toast.makeText(activity.getApplicationContext(), "Image will not be uploaded", Toast.LENGTH_SHORT).show();
    }
}
