/*
 * Checks the upload form and starts the upload. A guest is sent to LoginActivity with request code
 * 13. An image, a category other than position 0 and the terms checkbox are then required in turn,
 * and a failed check shows a toast and stops. After that, the image is scaled down to at most 600
 * pixels wide, run through JPEG, and its category id, name and tags go to uploadImage.
 */
package renlerel.status;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.model.Category;

class UploadSubmitListener implements View.OnClickListener
{
    final UploadActivity activity;

    UploadSubmitListener(UploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (!activity.app.isLoggedIn()) {
            Intent lgn = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(lgn, 13);
            return;
        }

        if (activity.selectedBitmap == null) {
            Toast.makeText(activity.getApplicationContext(), "Select any image first", Toast.LENGTH_SHORT).show();
            return;
        }

        if (activity.categorySpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(activity.getApplicationContext(), "Please Select Category", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!activity.termsCheck.isChecked()) {
            Toast.makeText(activity.getApplicationContext(), "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
            return;
        }

        String category, id;

        // Spinner position 0 is a placeholder, so position n maps to categories[n-1]; for example,
        // position 3 picks categories.get(2).
        Category selected = activity.categories.get(activity.categorySpinner.getSelectedItemPosition() - 1);
        category = selected.getName();
        id = "" + selected.getId();

        //reduce size, keeping the shape
        if (activity.selectedBitmap.getWidth() > 600) {
            // The height scales with integer math; for example, 1000x750 becomes
            // 600x(750*600/1000) = 600x450. Images 600 pixels wide or narrower keep their size.
            activity.selectedBitmap = Bitmap.createScaledBitmap(activity.selectedBitmap, 600, activity.selectedBitmap.getHeight() * 600 / activity.selectedBitmap.getWidth(), true);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The round trip through JPEG at quality 89 means the bitmap later base64-encoded already
        // carries this compression.
        activity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 89, bos);
        InputStream in = new ByteArrayInputStream(bos.toByteArray());
        activity.selectedBitmap = BitmapFactory.decodeStream(in);

        // The id is passed as a string built from the category id, together with its name and the
        // raw tags text.
        activity.uploadImage(id, category, activity.tagsEdit.getText().toString());
    }
}
