/*
 * Opens the full-screen view for a tapped related image. The position is parsed from the view tag,
 * and a position past the end of the adapter's current list shows a toast instead. Otherwise the
 * item is handed to the app object and FullScreenActivity is started.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import renlerel.status.FullScreenActivity;

class RelatedImageClickListener implements View.OnClickListener {
    final RelatedImageAdapter adapter;

    RelatedImageClickListener(RelatedImageAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int pos = Integer.parseInt(view.getTag().toString());
        if (pos > adapter.items.size() - 1) {
            Toast.makeText(adapter.context, "Please refresh page. Some error occured", Toast.LENGTH_SHORT).show();
            return;
        }

        adapter.app.setCallback(adapter.items.get(pos));
        Intent intent = new Intent(adapter.context, FullScreenActivity.class);
        adapter.context.startActivity(intent);
    }
}
