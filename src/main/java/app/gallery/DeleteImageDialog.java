/*
 * Shows a Delete/Cancel dialog for the tapped upload and passes the row position on to the Delete
 * button's listener.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for confirmation before deleting the upload whose position is in the clicked view's tag.
 */
class DeleteImageDialog implements View.OnClickListener{
    final GalleryAdapter adapter;

    DeleteImageDialog(GalleryAdapter galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a decimal int: a null tag or a non-numeric one throws before any
        // dialog appears.
        int pos = Integer.parseInt(v.getTag().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete Image");
        builder.setMessage("Do you want to delete this image?");
        // pos is fixed here, at click time, so the Delete handler acts on the row that was tapped.
        builder.setPositiveButton("Delete", new DownloadDialogClickListener(this, pos));
        builder.setNegativeButton("Cancel", new NoOpDialogClickListener(this));
        builder.show();
    }
}
