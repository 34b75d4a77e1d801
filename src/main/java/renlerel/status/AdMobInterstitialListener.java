/*
 * Shows the AdManager's interstitial as soon as it loads. A failed load does nothing, so no ad
 * appears.
 */
package renlerel.status;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener extends AdListener
{
    final AdManager owner;

    AdMobInterstitialListener(AdManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded()
    {
        owner.adMobInterstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    }
}
