/*
 * Logs the server's reply to the splash token request under the tag ondownload; the reply is not
 * parsed or otherwise used.
 */
package renlerel.status;

import android.util.Log;

import com.android.volley.Response;

class SplashTokenResponseListener implements Response.Listener<String> {
    final SplashActivity activity;
    SplashTokenResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("ondownload","response="+response);
    }
}
