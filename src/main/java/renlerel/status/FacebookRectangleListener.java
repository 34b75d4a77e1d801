/*
 * Handles a Facebook rectangle ad. A loaded ad is placed in the layout. On error, an AdMob
 * rectangle ad is tried while owner.adsRequested is set; otherwise the owner's callback is told
 * the ad failed. Unlike the banner listeners, it neither hides the layout nor clears the flag.
 */
package renlerel.status;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

class FacebookRectangleListener implements AdListener
{
    final AdManager owner;
    final RelativeLayout layout;
    final AdView adView;

    FacebookRectangleListener(AdManager owner, RelativeLayout layout, AdView adView)
    {
        this.owner = owner;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        if (owner.adsRequested) {
            owner.showAdMobRectangleBanner(layout, owner.adMobBannerId);
        } else {
            // No further network is tried here; what to show instead is left to the owner's
            // callback.
            owner.callback.onAdFailed();
        }
        Log.d("adv", "rect fail");
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Old children are removed so the loaded ad view is the only one shown.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad)
    {

    }

    @Override
    public void onLoggingImpression(Ad ad)
    {

    }
}
