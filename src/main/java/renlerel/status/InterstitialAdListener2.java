package renlerel.status;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener2 extends AdListener
{
    final AdManager owner;

    InterstitialAdListener2(AdManager owner)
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
