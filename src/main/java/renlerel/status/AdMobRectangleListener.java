/*
 * Puts the AdMob rectangle into the layout when it loads. On failure it ends the banner attempt
 * and hands over to the owner's callback.
 */
package renlerel.status;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Last network of AdManager.showBannerWithCallback; a failure hands over to the callback.
 */
class AdMobRectangleListener extends AdListener {
    final AdManager owner;
    final RelativeLayout layout;
    final AdView adView;

    AdMobRectangleListener(AdManager owner, RelativeLayout layout, AdView adView) {
        this.owner = owner;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("adv", "admob rect fail");
        // Cleared so no further network is tried for this request. callback must not be null;
        // showBannerWithCallback sets it.
        owner.adsRequested = false;
        owner.callback.onAdFailed();
    }

    @Override
    public void onAdLoaded() {
        // Clearing first leaves the loaded rectangle as the only child of the layout.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
    }
}
