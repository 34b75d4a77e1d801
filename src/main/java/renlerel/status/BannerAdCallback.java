package renlerel.status;

import android.widget.RelativeLayout;

/**
 * Called when no network fills the download screen's rectangle: the house banner takes its place.
 */
class BannerAdCallback {
    final DownloadActivity activity;
    final AdManager manager;
    final RelativeLayout layout;

    BannerAdCallback(DownloadActivity activity, AdManager manager, RelativeLayout layout) {
        this.activity = activity;
        this.manager = manager;
        this.layout = layout;
    }

    void onAdFailed() {
        manager.showPromoBanner(layout);
    }
}
