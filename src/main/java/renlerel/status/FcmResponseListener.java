/*
 * Logs the server's reply to an FCM token upload; the body is neither parsed nor checked.
 */
package renlerel.status;

import android.util.Log;

import com.android.volley.Response;

class FcmResponseListener implements Response.Listener<String>
{
    final MyFirebaseMessagingService service;

    FcmResponseListener(MyFirebaseMessagingService service)
    {
        this.service = service;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d("ondownload", "response=" + response);
    }
}
