package renlerel.status;

import android.view.View;

/**
 * Browse button: asks for the storage permission first, then opens the gallery.
 */
class UploadBrowseListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadBrowseListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasStoragePermission()) {
            activity.requestStoragePermission();
            return;
        }
        activity.pickImage();
    }
}
