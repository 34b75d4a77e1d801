/*
 * POST request for the category list. It sends the app's key and package name as form parameters
 * and records in the fragment whether the latest reply came from cache.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CategoriesRequest extends StringRequest {
    final CategoryFragment fragment;

    CategoriesRequest(CategoryFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        // refreshed ends up false once the network call completes and true after a cache hit.
        // CategoryFragment reads it when deciding how to treat a reply.
        if (tag.equals("network-http-complete")) {
            fragment.refreshed = false;
        }
        if (tag.equals("cache-hit")) {
            fragment.refreshed = true;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // fragment.app is set in onCreate, so the request has to be built after that.
        map.put("key", fragment.app.getHashKey());
        map.put("package", fragment.app.getPackageName());
        return map;
    }
}
