/*
 * Starts the sign-in flow using the activity's signInClient, with request code 10, which the
 * activity's result callback must match.
 */
package renlerel.status;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent signInIntent = activity.signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 10);
    }
}
