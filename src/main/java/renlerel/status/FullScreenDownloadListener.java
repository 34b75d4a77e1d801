package renlerel.status;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Download button: once the image has loaded and the storage permission is granted, hands the
 * image view to DownloadActivity through App.
 */
class FullScreenDownloadListener implements View.OnClickListener {
    final FullScreenActivity activity;

    FullScreenDownloadListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loaded) {
            Toast.makeText(activity, "Image Loading. Try Again", Toast.LENGTH_SHORT).show();
        } else if (!activity.hasStoragePermission()) {
            activity.requestStoragePermission();
        } else {
            activity.app.setImageView(activity.imageView);
            Intent intent = new Intent(activity, DownloadActivity.class);
            // DownloadActivity reads the id as a String.
            intent.putExtra("id", "" + activity.wallpaper.getId());
            activity.startActivity(intent);
        }
    }
}
