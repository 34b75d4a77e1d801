/*
 * Click handler that shares activity.savedFile through the app package named in the call, but only
 * once activity.saving is true; until then it only shows a toast asking the user to try again.
 */
package renlerel.status;

import android.view.View;
import android.widget.Toast;

class DownloadFacebookShareListener implements View.OnClickListener {
    final DownloadActivity activity;
    DownloadFacebookShareListener(DownloadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.saving) {
            activity.shareImage("com.facebook.katana", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Downloading Image. Try Again",Toast.LENGTH_SHORT).show();
        }


    }
}
