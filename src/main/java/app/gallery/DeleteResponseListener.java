/*
 * Handles the server's reply to a delete for one adapter position: it dismisses the progress
 * dialog, then branches on the JSON status field.
 */
package app.gallery;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener<String>{
    final GalleryAdapter adapter;
    final int position;

    DeleteResponseListener(GalleryAdapter galleryAdapter, int i) {
        this.adapter = galleryAdapter;
        this.position = i;
    }

    @Override
    public void onResponse(String response) {

        Log.d("register", "response=" + response);
        // The dialog is dismissed before parsing so that it also closes when the body is not valid
        // JSON.
        adapter.deleteDialog.dismiss();

        try{
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("status").equals("success")) {
                // Removes the entry at the position passed in by deleteImage. For example,
                // deleting item 4 drops index 4 and then redraws the whole list.
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.context, "Photo has been deleted", Toast.LENGTH_SHORT).show();
            }else if(jsonObject.getString("status").equals("logout")) {
                adapter.app.clearUserData();
                Toast.makeText(adapter.context, "You are logged out. Please login again", Toast.LENGTH_SHORT).show();
            }else{
                // Any other status shows the server's message text.
                Toast.makeText(adapter.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
