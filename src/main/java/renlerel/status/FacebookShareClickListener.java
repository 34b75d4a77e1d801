package renlerel.status;

import android.view.View;
import android.widget.Toast;

class FacebookShareClickListener implements View.OnClickListener {
    final DownloadStatusActivity activity;
    FacebookShareClickListener(DownloadStatusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.saving) {
            activity.shareImage("com.facebook.katana", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Save the image first",Toast.LENGTH_SHORT).show();
        }
    }
}
