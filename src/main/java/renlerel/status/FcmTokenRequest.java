/*
 * A Volley string request that sends the FCM token along with the user's identity as form fields.
 * Volley calls getParams while building the request body. The token is fixed when the request is
 * constructed, but the key, package, user id and access token are read from App at that later
 * moment.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FcmTokenRequest extends StringRequest
{
    final MyFirebaseMessagingService service;
    final App app;
    final String fcmToken;

    FcmTokenRequest(MyFirebaseMessagingService service, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, App app, String fcmToken)
    {
        super(method, url, listener, errorListener);
        this.service = service;
        this.app = app;
        this.fcmToken = fcmToken;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // These key names are the form field names the server receives; a fresh map is built on
        // every call.
        Map<String, String> params = new HashMap<>();
        params.put("key", app.getHashKey());
        params.put("package", app.getPackageName());
        params.put("id", app.getUserID());
        params.put("accessToken", app.getAccessToken());
        params.put("fcm", fcmToken);
        return params;
    }
}
