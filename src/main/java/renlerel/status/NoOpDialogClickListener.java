/*
 * Dialog button handler whose onClick is empty, so a press does nothing beyond the dialog's own
 * dismissal.
 */
package renlerel.status;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final SuggestionDialogClickListener owner;

    NoOpDialogClickListener(SuggestionDialogClickListener suggestionDialogClickListener) {
        this.owner = suggestionDialogClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
