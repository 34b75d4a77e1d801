/*
 * Opens a feed banner's link with an ACTION_VIEW intent from the feed's context. The URI is taken
 * from the banner item's title.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renlerel.status.StatusItem;

class FeedBannerLinkClickListener implements View.OnClickListener{
    final FeedActivity feed;
    final StatusItem banner;

    FeedBannerLinkClickListener(FeedActivity feedActivity, StatusItem statusItem) {
        this.feed = feedActivity;
        this.banner = statusItem;
    }

    @Override
    public void onClick(View view) {
        this.feed.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(banner.getTitle())));
    }
}
