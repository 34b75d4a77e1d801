/*
 * Handles a failed FCM token upload: it prints the Volley error and stores an empty string as the
 * app's FCM token.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FcmErrorListener implements Response.ErrorListener
{
    final MyFirebaseMessagingService service;
    final App app;

    FcmErrorListener(MyFirebaseMessagingService service, App app)
    {
        this.service = service;
        this.app = app;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        error.printStackTrace();
        // This runs after any network or server error that Volley reports for this request.
        app.setFcmToken("");
    }
}
