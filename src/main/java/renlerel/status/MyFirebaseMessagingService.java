package renlerel.status;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Sends a renewed Firebase token to the server for a logged-in user. The pushes themselves are
 * shown by OneSignal (App.onCreate).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        App app = App.getInstance();
        // updatefcm.php needs the user's id and access token.
        if (!app.isLoggedIn()) {
            return;
        }
        // Stored first; FcmErrorListener clears it again if the upload fails, so SplashActivity
        // retries at the next start.
        app.setFcmToken(token);
        String updateFcmUrl = app.getBaseUrl() + "dp2020/api/updatefcm.php";
        app.getRequestQueue().getCache().invalidate(updateFcmUrl, true);
        Request<String> request = new FcmTokenRequest(this, Request.Method.POST, updateFcmUrl, new FcmResponseListener(this), new FcmErrorListener(this, app), app, token);
        // Same policy as SplashActivity.sendFcmUpdate: 18 s timeout, one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(18000, 1, 1.0f));
        app.addToRequestQueue(request);
    }
}
