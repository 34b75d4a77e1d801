/*
 * Volley string request that registers a signed-in user. The constructor stores the account fields
 * and the reCAPTCHA token and passes the method, URL and both listeners to StringRequest. Volley
 * calls getParams when it builds the request body, which combines the stored values with the
 * package name, hash key and FCM token read from activity.app.
 */
package renlerel.status;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends StringRequest {
    final LoginActivity activity;
    final String name;
    final String email;
    final String userName;
    final String photo;
    final String token;
    RegisterRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String name,String email,String userName,String photo,String token) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.name=name;
        this.email=email;
        this.userName=userName;
        this.photo=photo;
        this.token=token;
    }

    @Override
    protected Map<String, String> getParams() {
        Log.d("login","params");
        Map<String,String> params=new HashMap<>();
        params.put("name",name);
        params.put("email",email);
        params.put("user_name",userName);
        params.put("photo",photo);
        // These app values are read when Volley builds the body, not when the request is
        // constructed.
        params.put("package",activity.app.getPackageName());
        params.put("key",activity.app.getHashKey());
        params.put("firebase", activity.app.getFcmToken());
        params.put("token",token);
        // only the parameter names are logged, the values hold tokens and keys
        Log.d("register","params="+params.keySet());
        return params;
    }
}
