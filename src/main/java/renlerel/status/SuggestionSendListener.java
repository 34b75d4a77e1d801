package renlerel.status;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import renlerel.dp.status.whatsapp.R;

/**
 * Puts the suggestion into a new e-mail (app name as subject) in the e-mail app the person picks.
 */
class SuggestionSendListener implements DialogInterface.OnClickListener {
    final SuggestionDialogClickListener owner;
    final EditText input;

    SuggestionSendListener(SuggestionDialogClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, owner.fragment.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
        try {
            owner.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.fragment.getActivity(), "No e-mail app found", Toast.LENGTH_SHORT).show();
        }
    }
}
