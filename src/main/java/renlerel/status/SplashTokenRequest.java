/*
 * Builds a Volley string request that sends the app key, the package name, the user id, the access
 * token and the token given to the constructor as form fields.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SplashTokenRequest extends StringRequest {
    final SplashActivity activity;
    final String fcmToken;

    SplashTokenRequest(SplashActivity splashActivity, int Method, String url,
                       Response.Listener listener, Response.ErrorListener errorListener, String token) {
        super(Method, url, listener, errorListener);
        activity = splashActivity;
        fcmToken = token;
    }

    /**
     * Volley calls this when it builds the body, so the app values are read at send time rather
     * than at construction.
     */
    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String>  params = new HashMap<>();
        params.put("key",activity.app.getHashKey());
        params.put("package",activity.app.getPackageName());
        params.put("id",activity.app.getUserID());
        params.put("accessToken",activity.app.getAccessToken());
        params.put("fcm",fcmToken);

        return params;
    }
}
