package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ParamStringRequest extends StringRequest {
    final CategoryFragment activity;

    ParamStringRequest(CategoryFragment activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        if (tag.equals("network-http-complete")) {
            activity.refreshed = false;
        }
        if (tag.equals("cache-hit")) {
            activity.refreshed = true;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("key", activity.app.getHashKey());
        map.put("package", activity.app.getPackageName());
        return map;
    }
}
