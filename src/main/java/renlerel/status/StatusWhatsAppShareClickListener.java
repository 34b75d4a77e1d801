package renlerel.status;

import android.view.View;
import android.widget.Toast;

class StatusWhatsAppShareClickListener implements View.OnClickListener {
    final DownloadStatusActivity activity;
    StatusWhatsAppShareClickListener(DownloadStatusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.saving) {
            activity.shareImage("com.whatsapp", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Save the image first",Toast.LENGTH_SHORT).show();
        }
    }
}
