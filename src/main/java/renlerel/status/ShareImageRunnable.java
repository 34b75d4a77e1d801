/*
 * Runs after a SaveImageTask and shares the saved image only when saveResult is 1 and showResult
 * is set; any other case does nothing. It starts an ACTION_SEND intent of type image/jpeg carrying
 * the image file.
 */
package renlerel.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

class ShareImageRunnable implements Runnable {


    final StatusListActivity2.SaveImageTask item;

    ShareImageRunnable(StatusListActivity2.SaveImageTask item) {

        this.item = item;
    }

    @Override
    public void run() {

        if(item.saveResult==1) {

            if (item.showResult) {
                // Creating and starting the intent. It needs the Action, Data and Type.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK allows the start to succeed even when the context is not tied to an
                // activity task.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);




                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(item.imageFile));
                } else {
                    Uri imageUri = FileProvider.getUriForFile(item.activity, item.activity.getApplicationContext().getPackageName() + ".provider", item.imageFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }



                shareIntent.setType("image/jpeg");
                item.activity.startActivity(shareIntent);
            }
        }



    }
}
