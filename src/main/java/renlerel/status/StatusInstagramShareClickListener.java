package renlerel.status;

import android.view.View;
import android.widget.Toast;

class StatusInstagramShareClickListener implements View.OnClickListener {
    final DownloadStatusActivity activity;
    StatusInstagramShareClickListener(DownloadStatusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.saving) {
            activity.shareImage("com.instagram.android", activity.savedFile);
        }
        else
        {
            Toast.makeText(activity,"Save the image first",Toast.LENGTH_SHORT).show();
        }
    }
}
