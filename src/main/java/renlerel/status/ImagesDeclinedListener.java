/*
 * Handler for a dialog button in StatusListActivity2; its only effect is a short toast saying that
 * images will not be loaded.
 */
package renlerel.status;

import android.content.DialogInterface;
import android.widget.Toast;

class ImagesDeclinedListener implements DialogInterface.OnClickListener {

    final StatusListActivity2 activity;

    ImagesDeclinedListener(StatusListActivity2 statusListActivity2){
        activity=statusListActivity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(), "Images will not be loaded", Toast.LENGTH_SHORT).show();
    }
}
