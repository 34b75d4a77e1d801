/*
 * Builds a category page request that carries a category id, a start offset and a page size. It
 * sends these as form fields with the app key, the package name and the activity's sort order, all
 * read when Volley builds the body. It also records in the activity whether the reply came from
 * cache, which CategoryResponseListener reads.
 */
package renlerel.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CategoryRequest extends StringRequest {
    final int categoryId;
    final CategoryActivity activity;
    final int start;
    final int limit;
    CategoryRequest(CategoryActivity activity,int Method, String url,
                      Response.Listener listener, Response.ErrorListener errorListener, int cid, int off, int lim) {
        super(Method, url, listener, errorListener);
        this.activity = activity;
        categoryId = cid;
        start = off;
        limit = lim;
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        // Volley tags request stages with markers: cache-hit sets pending, so the refresh
        // indicator keeps running, and network-http-complete clears it.
        if(tag.equals("network-http-complete"))
            activity.pending = false;
        if(tag.equals("cache-hit"))
            activity.pending = true;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String>  params = new HashMap<>();
        params.put("key",activity.app.getHashKey());
        params.put("package",activity.app.getPackageName());
        params.put("id", "" + categoryId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("order", "" + activity.sortOrder);
        return params;
    }
}
