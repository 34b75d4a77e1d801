/*
 * Logs a failed sign-in task and shows nothing to the user. An ApiException is logged by the
 * readable name of its status code from CommonStatusCodes; any other exception is logged by its
 * message.
 */
package renlerel.status;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

class LoginFailureListener implements OnFailureListener {
    final LoginActivity activity;
    LoginFailureListener(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            Log.d("login","Error: "+ CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()));
        } else {
            Log.d("login","Error: "+e.getMessage());
        }
    }
}
