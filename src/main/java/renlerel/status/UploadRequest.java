/*
 * A Volley request that posts a photo with its category, tags and the user's identity as form
 * fields. Volley calls getParams while building the body. At that moment the activity's current
 * selectedBitmap is encoded with bitmapToBase64, and a new file name is generated on each call.
 */
package renlerel.status;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

class UploadRequest extends StringRequest
{
    final UploadActivity activity;
    final String tags;
    final String cid;
    final String category;

    UploadRequest(UploadActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String tags, String cid, String category)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.tags = tags;
        this.cid = cid;
        this.category = category;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Log.d("login", "params");
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmmss");
        // The name joins the ddMMyyyy_HHmmss timestamp, the user name without spaces, a random 0
        // to 499 and the epoch millis, then ".jpg". For example, user "A B", random 42 and millis
        // M give <timestamp>AB42M.jpg.
        String fileName = sdf.format(new Date()) + activity.app.getUserName().replace(" ", "") + (new Random()).nextInt(500) + (System.currentTimeMillis()) + ".jpg";
        // trim only strips the ends; inner spaces were already removed from the user name.
        fileName = fileName.trim();
        Map<String, String> params = new HashMap<>();
        params.put("id", activity.app.getUserID());
        params.put("photo", activity.bitmapToBase64(activity.selectedBitmap));
        params.put("accessToken", activity.app.getAccessToken());
        params.put("tags", tags);
        params.put("cid", cid);
        params.put("category", category);
        params.put("key", activity.app.getHashKey());
        params.put("pkg", activity.getPackageName());
        params.put("filename", fileName);
        // credentials are kept out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("accessToken");
        loggedParams.remove("key");
        // The logged copy still holds the base64 photo, so this log line grows with the image
        // size.
        Log.d("register", "params=" + new JSONObject(loggedParams));
        return params;
    }
}
