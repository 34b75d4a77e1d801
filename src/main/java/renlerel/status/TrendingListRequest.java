package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TrendingListRequest extends StringRequest {
    final TrendingFragment fragment;

    TrendingListRequest(TrendingFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * fromCache tells DataResponseListener whether the reply came from the Volley cache.
     */
    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        if (tag.equals("network-http-complete")) {
            fragment.fromCache = false;
        }
        if (tag.equals("cache-hit")) {
            fragment.fromCache = true;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", fragment.app.getHashKey());
        params.put("package", fragment.app.getPackageName());
        return params;
    }
}
