/*
 * Click handler that passes an empty package name and the saved file to shareImage when
 * activity.saving is true; otherwise it shows a toast asking the user to try again.
 */
package renlerel.status;

import android.view.View;
import android.widget.Toast;

class DownloadShareListener implements View.OnClickListener {
    final DownloadActivity activity;
    DownloadShareListener(DownloadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.saving) {
            activity.shareImage("", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Image Loading. Try Again",Toast.LENGTH_SHORT).show();
        }


    }
}
