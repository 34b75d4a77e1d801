package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks relatedimages.php for the images related to the one shown full screen.
 */
class FullScreenRequest extends StringRequest {
    final FullScreenActivity activity;

    FullScreenRequest(FullScreenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", activity.app.getHashKey());
        params.put("package", activity.app.getPackageName());
        params.put("id", "" + activity.wallpaper.getId());
        params.put("cid", "" + activity.wallpaper.getCategoryId());
        return params;
    }
}
