package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import renlerel.status.StatusItem;

/**
 * Opens the link of the feed banner whose position is stored as a tag on the holder's itemView.
 */
class FeedItemLinkClickListener implements View.OnClickListener{
    final FeedActivity feed;
    final RecyclerView.ViewHolder holder;

    FeedItemLinkClickListener(FeedActivity feedActivity, RecyclerView.ViewHolder holder) {
        this.feed = feedActivity;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The StatusItem's title is parsed as the URL, looked up at click time.
        this.feed.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((StatusItem) this.feed.items.get(Integer.parseInt(holder.itemView.getTag().toString()))).getTitle())));
    }
}
