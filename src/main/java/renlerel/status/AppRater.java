/*
 * Counts calls in default SharedPreferences and shows a Rate/Later dialog whenever the count
 * reaches a multiple of LAUNCHES_UNTIL_PROMPT. Tapping Rate sets "rated", which ends both the
 * counting and the prompts.
 */
package renlerel.status;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a rating on every 5th call (each download) until the person taps "Rate".
 */
class AppRater implements DialogInterface.OnClickListener {
    static final int LAUNCHES_UNTIL_PROMPT = 5;
    final Activity activity;

    AppRater(Activity activity) {
        this.activity = activity;
    }

    static void showRatingPrompt(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Once rated, this returns before the counter is touched, so the count stays frozen.
        if (prefs.getBoolean("rated", false)) return;
        int launches = prefs.getInt("launch_count", 0) + 1;
        // The count is saved before the check, so calls that show no prompt still count. For
        // example, calls 1 to 4 return at the modulo and call 5 prompts.
        prefs.edit().putInt("launch_count", launches).apply();
        if (launches % LAUNCHES_UNTIL_PROMPT != 0) return;
        // "Later" has no listener, so it only dismisses the dialog and the next prompt comes 5
        // calls later, at 10.
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new AppRater(activity))
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * "Rate": opens the store page and stops the prompt.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener is attached only to the positive button, so which is not checked. The flag
        // is saved before the store is opened.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("rated", true).apply();
        // The market: scheme opens the store app's page for this package.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
