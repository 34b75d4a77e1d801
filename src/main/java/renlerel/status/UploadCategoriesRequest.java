package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UploadCategoriesRequest extends StringRequest {
    final UploadActivity activity;

    UploadCategoriesRequest(UploadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("key", activity.app.getHashKey());
        map.put("package", activity.app.getPackageName());
        return map;
    }
}
