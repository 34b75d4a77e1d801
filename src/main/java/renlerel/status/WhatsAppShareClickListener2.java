package renlerel.status;

import android.view.View;
import android.widget.Toast;

class WhatsAppShareClickListener2 implements View.OnClickListener {
    final DownloadStatusActivity activity;
    WhatsAppShareClickListener2(DownloadStatusActivity activity) {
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
