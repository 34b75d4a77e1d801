package app.gallery;

import android.content.DialogInterface;

import app.model.ImageItem;

class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final DeleteImageDialog owner;
    final int pos;

    DownloadDialogClickListener(DeleteImageDialog deleteImageDialog, int i) {
        owner = deleteImageDialog;
        pos = i;
    }

    /**
     * Deletes the image at pos. Appending "" turns the int id into a String.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.adapter.deleteImage(((ImageItem) owner.adapter.items.get(pos)).getId() + "",
                pos);
    }
}
