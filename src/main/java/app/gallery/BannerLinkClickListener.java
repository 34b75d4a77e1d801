/*
 * Opens the banner item's link with an ACTION_VIEW intent started from the gallery adapter's
 * context. The URI comes from the item's title, not from its image URL.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renlerel.status.StatusItem;

class BannerLinkClickListener implements View.OnClickListener{
    final GalleryAdapter adapter;
    final StatusItem banner;

    BannerLinkClickListener(GalleryAdapter galleryAdapter, StatusItem statusItem) {
        this.adapter = galleryAdapter;
        this.banner = statusItem;
    }

    @Override
    public void onClick(View v){
        adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(banner.getTitle())));
    }
}
