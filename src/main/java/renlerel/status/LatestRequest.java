/*
 * Volley string request for one page of latest statuses that also tells its LatestFragment whether
 * the answer came from the cache or the network. getParams sends the app hash key, the package
 * name, the page start, the limit and the app version as POST form fields.
 */
package renlerel.status;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LatestRequest extends StringRequest {

    final LatestFragment fragment;
    final int start, limit;

    LatestRequest(LatestFragment latestFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int start, int limit) {
        super(method, url, listener, errorListener);
        fragment=latestFragment;
        this.start = start;
        this.limit = limit;
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        // "network-http-complete" and "cache-hit" are the Volley markers for a network answer and
        // a cache hit; other markers leave fromCache unchanged.
        if (tag.equals("network-http-complete")) {
            fragment.fromCache=false;
        }
        if (tag.equals("cache-hit")) {
            fragment.fromCache=true;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", fragment.app.getHashKey());
        params.put("package", fragment.app.getPackageName());
        // Numbers are sent as decimal strings, so start 0 and limit 26 become "0" and "26".
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("version", fragment.app.getVersion() + "");
        System.out.println("params=" + new JSONObject(params));
        Log.d("latest", "params=" + new JSONObject(params));
        return params;
    }
}
