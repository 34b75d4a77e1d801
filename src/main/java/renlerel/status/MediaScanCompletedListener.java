package renlerel.status;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final StatusListActivity2.SaveImageTask task;

    MediaScanCompletedListener(StatusListActivity2.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("ExternalStorage", "Scanned " + path + ":");
        Log.e("ExternalStorage", "-> uri=" + uri);
    }
}
