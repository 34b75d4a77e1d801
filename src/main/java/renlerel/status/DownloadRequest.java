/*
 * Builds its form body from values read when getParams runs. The method, URL and both listeners go
 * unchanged to StringRequest.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST form request for a DownloadActivity; requestId is the id sent with the form.
 */
class DownloadRequest extends StringRequest {
    final DownloadActivity activity;
    final String requestId;

    DownloadRequest(DownloadActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String requestId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.requestId = requestId;
    }

    /**
     * The hash key and package name come from the activity's app each time this runs; id is the
     * requestId fixed at construction.
     */
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("key", this.activity.app.getHashKey());
        hashMap.put("package", this.activity.app.getPackageName());
        hashMap.put("id", this.requestId);
        return hashMap;
    }
}
