package renlerel.status;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.Request;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;

/**
 * Google sign-in, then a reCAPTCHA check, then registration with the server. Finishes with
 * RESULT_OK once LoginResponseListener has saved the user.
 */
public class LoginActivity extends AppCompatActivity {

    GoogleSignInClient signInClient;
    ProgressDialog progressDialog;
    App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        app = App.getInstance();

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, options);

        findViewById(R.id.sign_in_button).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the sign-in request started by LoginClickListener.
        if (requestCode == 10) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                SafetyNet.getClient(this).verifyWithRecaptcha(AppConfig.recaptchaSiteKey)
                        .addOnSuccessListener(this, new RecaptchaSuccessListener(this, account))
                        .addOnFailureListener(this, new LoginFailureListener(this));
            } catch (ApiException e) {
                // A cancelled or failed sign-in is only logged.
                new LoginFailureListener(this).onFailure(e);
            }
        }
    }

    /**
     * Called by RecaptchaSuccessListener. RegisterRequest takes userName before photo, and
     * LoginResponseListener's three strings land in saveUserData's name, username and photo.
     */
    void register(String name, String email, String photo, String userName, String token) {
        progressDialog = ProgressDialog.show(this, "Login", "Please wait...", false, false);
        String url = app.getBaseUrl() + "dp2020/api/register.php";
        RegisterRequest request = new RegisterRequest(this, Request.Method.POST, url,
                new LoginResponseListener(this, name, userName, photo), new LoginErrorListener(this),
                name, email, userName, photo, token);
        app.addToRequestQueue(request);
    }
}
