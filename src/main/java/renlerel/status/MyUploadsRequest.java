package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MyUploadsRequest extends StringRequest {
    final MyUploadsActivity activity;
    final int start;
    final int limit;

    MyUploadsRequest(MyUploadsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int start, int limit) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.start = start;
        this.limit = limit;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", activity.app.getHashKey());
        params.put("package", activity.app.getPackageName());
        params.put("userid", activity.app.getUserID());
        params.put("accessToken", activity.app.getAccessToken());
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return params;
    }
}
