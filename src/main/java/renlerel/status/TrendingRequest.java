package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TrendingRequest extends StringRequest {
    final TrendingActivity activity;
    final int start;
    final int limit;

    TrendingRequest(TrendingActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int start, int limit) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.start = start;
        this.limit = limit;
    }

    /**
     * refreshing records whether the reply came from the Volley cache.
     */
    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        if (tag.equals("network-http-complete"))
            activity.refreshing = false;
        if (tag.equals("cache-hit"))
            activity.refreshing = true;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", activity.app.getHashKey());
        params.put("package", activity.app.getPackageName());
        // name and type come from the trending row that opened this screen.
        params.put("name", "" + activity.name);
        params.put("type", "" + activity.type);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return params;
    }
}
