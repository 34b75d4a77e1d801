/*
 * Click handler that closes the LoginActivity it was built with by calling finish().
 */
package renlerel.status;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final LoginActivity activity;

    CloseClickListener(LoginActivity loginActivity){
        activity=loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
