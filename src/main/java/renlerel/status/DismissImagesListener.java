/*
 * Acts as a dialog button handler that only shows a short toast saying images will not be loaded.
 * It ignores which button was pressed.
 */
package renlerel.status;

import android.content.DialogInterface;
import android.widget.Toast;

class DismissImagesListener implements DialogInterface.OnClickListener {
    final FullScreenActivity activity;
    DismissImagesListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(),"Images will not be loaded",Toast.LENGTH_SHORT).show();
    }
}
