/*
 * Prints the stack trace of a failed splash token request and does nothing else, so the user is
 * never told about the failure.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {
    final SplashActivity activity;
    SplashErrorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
