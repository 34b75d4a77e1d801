/*
 * Dialog button handler that asks for storage permission again through the activity's
 * requestStoragePermission, ignoring which button id was pressed.
 */
package renlerel.status;

import android.content.DialogInterface;

class StatusDialogClickListener implements DialogInterface.OnClickListener {
    final StatusListActivity2 activity;

    StatusDialogClickListener(StatusListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.requestStoragePermission();
    }
}
