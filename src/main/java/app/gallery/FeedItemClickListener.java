/*
 * Opens a tapped feed image full screen: it reads the position from the view's tag, gives that
 * image item to the app through setCallback, and starts FullScreenActivity.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.ImageItem;

import renlerel.status.FullScreenActivity;

class FeedItemClickListener implements View.OnClickListener{
    final FeedActivity feed;

    FeedItemClickListener(FeedActivity feedActivity) {
        this.feed = feedActivity;
    }

    @Override
    public void onClick(View view) {
        int parseInt = Integer.parseInt(view.getTag().toString());
        // A tag position past the end of the current list shows a refresh message and opens
        // nothing.
        if (parseInt > this.feed.items.size() - 1) {
            Toast.makeText(this.feed.context, "Please refresh page. Some error occured", Toast.LENGTH_SHORT).show();
            return;
        }
        this.feed.app.setCallback((ImageItem) this.feed.items.get(parseInt));
        this.feed.context.startActivity(new Intent(this.feed.context, FullScreenActivity.class));
    }
}
