package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST form request for a DownloadActivity; i is the HTTP method, str the URL, and str2 the id
 * sent with the form.
 */
class ParamsStringRequest extends StringRequest {
    final DownloadActivity activity;
    final String requestId;

    ParamsStringRequest(DownloadActivity activity, int i, String str, Response.Listener listener, Response.ErrorListener errorListener, String str2) {
        super(i, str, listener, errorListener);
        this.activity = activity;
        this.requestId = str2;
    }

    /**
     * Form body: the app's hash key and package name, plus the id given at construction.
     */
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("key", this.activity.app.getHashKey());
        hashMap.put("package", this.activity.app.getPackageName());
        hashMap.put("id", this.requestId);
        return hashMap;
    }
}
