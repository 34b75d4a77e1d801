/*
 * Volley string request that deletes one image by sending the user id, image id, access token,
 * hash key and package name as form parameters.
 */
package app.gallery;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DeleteImageRequest extends StringRequest {
    final GalleryAdapter adapter;
    final String imageId;

    DeleteImageRequest(GalleryAdapter galleryAdapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String imageId) {
        super(method, url, listener, errorListener);
        this.adapter = galleryAdapter;
        this.imageId = imageId;
    }

    @Override
    protected Map<String, String> getParams() {
        Log.d("login", "params");
        // Volley calls getParams to build the POST body, so these values are read from the app
        // when the body is built, not when the request is created.
        HashMap hashMap = new HashMap();
        hashMap.put("userid", adapter.app.getUserID());
        hashMap.put("id", imageId);
        hashMap.put("accessToken", adapter.app.getAccessToken());
        hashMap.put("key", adapter.app.getHashKey());
        hashMap.put("pkg", adapter.app.getPackageName());
        // credentials are kept out of the log
        HashMap loggedParams = new HashMap(hashMap);
        loggedParams.remove("accessToken");
        loggedParams.remove("key");
        // The log copy is a separate map, so removing keys from it never changes the map that is
        // sent.
        Log.d("register", "params=" + new JSONObject(loggedParams).toString());
        return hashMap;
    }
}
