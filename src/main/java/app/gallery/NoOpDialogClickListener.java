/*
 * Dialog button handler with an empty onClick, for a choice that needs no action of its own.
 */
package app.gallery;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final DeleteImageDialog dialog;

    NoOpDialogClickListener(DeleteImageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
