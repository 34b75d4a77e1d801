/*
 * Reacts to the result of an AdMob banner load in a given layout: a loaded ad replaces whatever
 * the layout held, and a failure hides the layout and falls back through the owner AdManager. The
 * owner's adsRequested flag picks the fallback. When it is set, a Facebook banner is tried; when
 * it is cleared, the promo banner is shown.
 */
package renlerel.status;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdMobBannerListener extends AdListener {

    final AdManager owner;
    final RelativeLayout layout;
    final AdView adView;

    AdMobBannerListener(AdManager owner, RelativeLayout layout, AdView adView)
    {
        this.owner = owner;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Log.d("ad", "admob banner fail");
        layout.setVisibility(View.GONE);

        // The Facebook fallback runs only on API level 15 and above. Below that, a failure with
        // the flag set shows nothing and only clears the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (owner.adsRequested) {
                owner.showFbBanner(layout, owner.fbBannerId);
            }
        }

        if (!owner.adsRequested) {
            owner.showPromoBanner(layout);
        }

        // The flag is cleared after either fallback call, so a later failure callback that reads
        // it as false goes to the promo banner.
        owner.adsRequested = false;
    }

    @Override
    public void onAdLoaded()
    {
        // Earlier banner or promo views are removed first, so the loaded AdView is the layout's
        // only child.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
    }
}
