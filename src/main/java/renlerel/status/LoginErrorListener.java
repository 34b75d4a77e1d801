/*
 * Volley error callback for login. It always dismisses the activity's progress dialog first, so
 * the dialog closes on every kind of failure. Only a ServerError that carries a response is shown
 * to the user: the body is decoded with the charset from its headers (utf-8 when none is given),
 * parsed as JSON, and its "message" field is toasted. A body that fails decoding or parsing is
 * only printed.
 */
package renlerel.status;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;
    LoginErrorListener(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.dismiss();
        NetworkResponse networkResponse=error.networkResponse;
        // networkResponse is null when no HTTP response arrived, so such errors get no toast.
        if (error instanceof ServerError && networkResponse != null) {
            try {
                String res = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                JSONObject obj = new JSONObject(res);
                Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                System.out.println("error"+obj);

            } catch (UnsupportedEncodingException e1) {
                // Couldn't properly decode data to string
                e1.printStackTrace();
            } catch (JSONException e2) {
                // returned data is not JSONObject?
                e2.printStackTrace();
            }


        }
    }
}
