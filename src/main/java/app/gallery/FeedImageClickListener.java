/*
 * Opens the full-screen view for a tapped GalleryAdapter image. It parses the position stored in
 * the view's tag and shows a toast when that position is past the end of the current list.
 * Otherwise it passes that ImageItem to the app object and starts FullScreenActivity.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import renlerel.status.FullScreenActivity;

import app.model.ImageItem;

class FeedImageClickListener implements View.OnClickListener {
    final GalleryAdapter feed;

    FeedImageClickListener(GalleryAdapter feed) {
        this.feed = feed;
    }

    public void onClick(View view) {
        int pos = Integer.parseInt(view.getTag().toString());
        if (pos > feed.items.size() - 1) {
            Toast.makeText(feed.context, "Please refresh page. Some error occured", Toast.LENGTH_SHORT).show();
            return;
        }

        feed.app.setCallback((ImageItem) feed.items.get(pos));
        Intent intent = new Intent(feed.context, FullScreenActivity.class);
        feed.context.startActivity(intent);
    }

}
