/*
 * Reacts to the result of a Facebook banner load in a given layout: a loaded ad replaces the
 * layout's contents, and an error hides the layout and falls back. While the owner's adsRequested
 * flag is set, the fallback is an AdMob smart banner; otherwise it is the promo banner. Together
 * with AdMobBannerListener, this lets a failed banner pass to the other network while the flag is
 * set.
 */
package renlerel.status;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

class FacebookBannerListener implements AdListener
{
    final AdManager owner;
    final RelativeLayout layout;
    final AdView adView;

    FacebookBannerListener(AdManager owner, RelativeLayout layout, AdView adView)
    {
        this.owner = owner;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        Log.d("ad", "facebook banner fail");
        layout.setVisibility(View.GONE);

        if (owner.adsRequested) {
            owner.showAdMobSmartBanner(layout, owner.adMobBannerId);
        }

        if (!owner.adsRequested) {
            owner.showPromoBanner(layout);
        }

        // Clearing the flag after the fallback means a later failure that reads it as false ends
        // at the promo banner.
        owner.adsRequested = false;
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
    }

    /**
     * Clicks and impressions need no handling; the empty bodies only satisfy the interface.
     */
    @Override
    public void onAdClicked(Ad ad)
    {

    }

    @Override
    public void onLoggingImpression(Ad ad)
    {

    }
}
