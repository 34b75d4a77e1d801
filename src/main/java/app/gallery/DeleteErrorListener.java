/*
 * Volley error callback for an image delete: it prints the stack trace, dismisses the adapter's
 * delete progress dialog and shows a short server access failure toast.
 */
package app.gallery;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener{

    final GalleryAdapter adapter;

    DeleteErrorListener(GalleryAdapter galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();

        adapter.deleteDialog.dismiss();
        Toast.makeText(adapter.context, "Server Access Failure", Toast.LENGTH_SHORT).show();
    }
}
