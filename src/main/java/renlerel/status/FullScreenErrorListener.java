package renlerel.status;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FullScreenErrorListener implements Response.ErrorListener {
    final FullScreenActivity activity;

    FullScreenErrorListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.reloadButton.setVisibility(View.VISIBLE);
    }
}
