/*
 * Ad listener that puts a banner view built by the feed activity into the given container when an
 * ad fails to load; a successful load is only logged.
 */
package app.gallery;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener{
    final FeedActivity feed;
    final ViewGroup container;

    AdFailureListener(FeedActivity feedActivity, ViewGroup viewGroup) {
        this.feed = feedActivity;
        this.container = viewGroup;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.container.addView(feed.createBannerView());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d("dp", "ad loaded");
    }
}
