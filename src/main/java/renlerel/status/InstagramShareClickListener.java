package renlerel.status;

import android.view.View;
import android.widget.Toast;

class InstagramShareClickListener implements View.OnClickListener {
    final DownloadActivity activity;
    InstagramShareClickListener(DownloadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.saving) {
            activity.shareImage("com.instagram.android", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Downloading Image. Try Again",Toast.LENGTH_SHORT).show();
        }
    }
}
