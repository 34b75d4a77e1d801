/*
 * Handles the server's reply to an upload. The progress dialog is dismissed first, then the JSON
 * status decides. "success" shows the server's message, or a default, and resets the form.
 * "logout" clears the stored user data. Any other status shows the server's message. A reply that
 * is not JSON, or that lacks a status, or a message where one is needed, ends in the generic
 * failure toast.
 */
package renlerel.status;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseListener implements Response.Listener<String>
{
    final UploadActivity activity;

    UploadResponseListener(UploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d("register", "response=" + response);

        // The dialog is dismissed before parsing, so it closes on every outcome, including
        // malformed replies.
        activity.progressDialog.dismiss();

        JSONObject json;
        try {
            json = new JSONObject(response);

            if (json.getString("status").equals("success")) {

                Toast.makeText(activity.getApplicationContext(), json.optString("message", "Image is uploaded. It will be live in some time."), Toast.LENGTH_SHORT).show();
                // Clearing the bitmap means UploadSubmitListener's null check requires a new image
                // before another upload.
                activity.selectedBitmap = null;
                activity.termsCheck.setChecked(false);
                activity.previewImage.setVisibility(View.GONE);
                activity.browseImage.setVisibility(View.VISIBLE);
                // Position 0 is the placeholder that UploadSubmitListener rejects, so the user
                // must pick a category again.
                activity.categorySpinner.setSelection(0);
                activity.tagsEdit.setText("");

            } else if (json.getString("status").equals("logout")) {

                activity.app.clearUserData();

                Toast.makeText(activity.getApplicationContext(), "You are logged out. Please login again", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Server Access Failure", Toast.LENGTH_SHORT).show();
        }
    }
}
