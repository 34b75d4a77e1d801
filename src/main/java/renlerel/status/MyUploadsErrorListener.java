package renlerel.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyUploadsErrorListener implements Response.ErrorListener {
    final MyUploadsActivity activity;

    MyUploadsErrorListener(MyUploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.swipeRefresh.setRefreshing(false);
    }
}
