/*
 * Success callback for the reCAPTCHA check in the login flow. When the returned token is
 * non-empty, it passes the Google account's display name, email, photo URL and id, together with
 * the token, to activity.register. An empty token ends the flow with no further action.
 */
package renlerel.status;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

class RecaptchaSuccessListener implements OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
    final LoginActivity activity;
    final GoogleSignInAccount account;
    RecaptchaSuccessListener(LoginActivity activity,GoogleSignInAccount account) {
        this.activity=activity;
        this.account=account;

    }
    @Override
    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse recaptchaTokenResponse) {
        // Indicates communication with reCAPTCHA service was
        // successful.
        String userResponseToken = recaptchaTokenResponse.getTokenResult();
        Log.d("login", "success");
        if (!userResponseToken.isEmpty()) {

            String name="";
            String email="";
            String photo="";
            String userName="";
            name=account.getDisplayName();
            email=account.getEmail();
            // getPhotoUrl can return null, so an empty string is used instead; it is checked
            // before toString is called.
            if(account.getPhotoUrl()==null){
                photo="";

            }else{
                photo=account.getPhotoUrl().toString();
            }
            userName=account.getId();

            activity.register(name, email, photo, userName,userResponseToken);
        }
    }
}
