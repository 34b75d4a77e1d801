package renlerel.status;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a suggestion; "Send" hands it to an e-mail app (SuggestionSendListener).
 */
class SuggestionDialogClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    SuggestionDialogClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditText input = new EditText(fragment.getActivity());
        input.setHint("Your suggestion");
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Suggestion")
                .setView(input)
                .setPositiveButton("Send", new SuggestionSendListener(this, input))
                .setNegativeButton("Cancel", new NoOpDialogClickListener(this))
                .show();
    }
}
