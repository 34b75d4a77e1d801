package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadErrorListener implements Response.ErrorListener {
    final DownloadActivity activity;
    DownloadErrorListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures are only printed; nothing on the activity is changed.
        error.printStackTrace();
    }
}
