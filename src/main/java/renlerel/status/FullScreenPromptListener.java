package renlerel.status;

import android.content.DialogInterface;

/**
 * Positive button of the permission dialog, which asks for storage permission again.
 */
class FullScreenPromptListener implements DialogInterface.OnClickListener {
    final FullScreenActivity activity;

    FullScreenPromptListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermission();
    }
}
