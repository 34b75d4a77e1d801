/*
 * Shares the image DownloadActivity saved with the WhatsApp package through shareImage, but only
 * once the activity's saving flag is set; before that a tap only shows a toast asking to try
 * again.
 */
package renlerel.status;

import android.view.View;
import android.widget.Toast;

class WhatsAppShareClickListener implements View.OnClickListener {
    final DownloadActivity activity;
    WhatsAppShareClickListener(DownloadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.saving) {
            activity.shareImage("com.whatsapp", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Downloading Image. Try Again",Toast.LENGTH_SHORT).show();
        }
    }
}
