/*
 * Handles a failed upload request: it prints the Volley error, dismisses the activity's progress
 * dialog and shows a generic "Server Access Failure" toast, the same text UploadResponseListener
 * shows for an unreadable reply.
 */
package renlerel.status;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener
{
    final UploadActivity activity;

    UploadErrorListener(UploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        error.printStackTrace();

        activity.progressDialog.dismiss();

        Toast.makeText(activity.getApplicationContext(), "Server Access Failure", Toast.LENGTH_SHORT).show();
    }
}
