/*
 * Sends a VIEW intent for AppConfig.defaultBannerUrl when a banner is tapped, using the context of
 * whichever screen built the listener.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renlerel.status.AppConfig;

/**
 * Opens the default banner link when the bundled banner image is tapped.
 */
class DefaultBannerClickListener implements View.OnClickListener{
    /**
     * Taken from the FeedActivity or the GalleryAdapter at construction; only this context is
     * kept.
     */
    final Context context;

    DefaultBannerClickListener(FeedActivity feedActivity) {
        this.context = feedActivity.context;
    }

    DefaultBannerClickListener(GalleryAdapter galleryAdapter) {
        this.context = galleryAdapter.context;
    }

    @Override
    public void onClick(View view) {
        // The string action equals Intent.ACTION_VIEW, so the system picks the handler for the
        // URL.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.defaultBannerUrl)));
    }
}
