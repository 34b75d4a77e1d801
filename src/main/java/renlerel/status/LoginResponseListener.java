/*
 * Handles the server's login reply. It dismisses the progress dialog and parses the JSON. On
 * status "success" it saves each user record from "details", returns result OK, finishes, shows a
 * toast and subscribes to the Firebase Messaging topic "login". Any other status shows the
 * server's "message", and malformed JSON is only logged.
 */
package renlerel.status;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {
    final LoginActivity activity;
    final String email;
    final String password;
    final String name;

    LoginResponseListener(LoginActivity activity, String email, String password, String name) {
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.name = name;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog closes on every reply, including one that fails to parse.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                // "details" is a string that holds a JSON array. An empty array saves nothing and
                // leaves the activity open. With several elements, each one is saved in turn, so
                // the last one's data remains.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("details"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonResObject = jsonArray.getJSONObject(i);
                    String userId = jsonResObject.getString("id");
                    String accessToken = jsonResObject.getString("accessToken");
                    activity.app.saveUserData(email, password, userId, name, accessToken);
                    // -1 is RESULT_OK for the activity that started the login.
                    activity.setResult(-1);
                    activity.finish();
                    Toast.makeText(activity.getApplicationContext(), "You have logged in successfully", Toast.LENGTH_SHORT).show();
                    com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("login");
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
