/*
 * Loads banner and interstitial ads for one activity and puts the result into a RelativeLayout
 * that the caller supplies. Each show method builds a fresh ad view and gives it to a listener
 * holding this manager, the layout and the view; that listener fills the layout when the ad loads.
 * The fields are the state those listeners share: both unit ids for switching networks,
 * adsRequested, and the callback used when the rectangle chain runs out. AdMobRectangleListener
 * calls callback, so the rectangle chain has to start at showBannerWithCallback.
 */
package renlerel.status;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import renlerel.dp.status.whatsapp.R;

/**
 * Banner and interstitial ads of a screen. A banner starts with one network; its listener tries the
 * other one while adsRequested is true, and after that shows the house banner (showPromoBanner).
 */
class AdManager {
    /**
     * The activity given to the constructor; every ad view and the house banner image are created
     * with it.
     */
    Context context;
    /**
     * Set to true by both banner entry points; AdMobRectangleListener clears it once the last
     * network has failed.
     */
    boolean adsRequested;
    /**
     * Both ids are kept so a failing listener can ask for the other network's unit without the
     * caller passing it again.
     */
    String fbBannerId;
    String adMobBannerId;
    /**
     * Set only by showBannerWithCallback, so it stays null if showRandomBanner is the only call
     * made.
     */
    BannerAdCallback callback;
    InterstitialAd adMobInterstitialAd;

    AdManager(Activity activity) {
        context = activity;
    }

    void showRandomBanner(RelativeLayout layout, String fbPlacementId, String adMobUnitId) {
        fbBannerId = fbPlacementId;
        adMobBannerId = adMobUnitId;
        adsRequested = true;
        // nextBoolean splits the first network roughly evenly between Facebook and AdMob.
        if (new Random().nextBoolean()) {
            showFbBanner(layout, fbPlacementId);
        } else {
            showAdMobSmartBanner(layout, adMobUnitId);
        }
    }

    /**
     * Facebook medium rectangle, then the AdMob one (FacebookRectangleListener), then callback.
     */
    void showBannerWithCallback(RelativeLayout layout, String fbPlacementId, String adMobUnitId, BannerAdCallback callback) {
        fbBannerId = fbPlacementId;
        adMobBannerId = adMobUnitId;
        this.callback = callback;
        adsRequested = true;
        // Unlike showRandomBanner, this chain always starts with Facebook, at 250 dp high.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, fbPlacementId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new FacebookRectangleListener(this, layout, adView));
        adView.loadAd();
    }

    void showFbBanner(RelativeLayout layout, String placementId) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new FacebookBannerListener(this, layout, adView));
        adView.loadAd();
    }

    void showAdMobSmartBanner(RelativeLayout layout, String adUnitId) {
        AdView adView = new AdView(context);
        // SMART_BANNER makes the banner's width follow the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdMobBannerListener(this, layout, adView));
        adView.loadAd(new AdRequest.Builder().build());
    }

    void showAdMobRectangleBanner(RelativeLayout layout, String adUnitId) {
        AdView adView = new AdView(context);
        // MEDIUM_RECTANGLE is 300×250, which matches the height of the Facebook rectangle tried
        // first.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdMobRectangleListener(this, layout, adView));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The AdMob interstitial is shown as soon as it loads (AdMobInterstitialListener).
     */
    void showInterstitial(String fbPlacementId, String adMobUnitId) {
        // AdMobInterstitialListener reads this field when the load finishes, so it is assigned
        // before the listener is attached and loadAd is called.
        adMobInterstitialAd = new InterstitialAd(context);
        adMobInterstitialAd.setAdUnitId(adMobUnitId);
        adMobInterstitialAd.setAdListener(new AdMobInterstitialListener(this));
        adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * House banner: a random entry of the app's banner list, or the bundled banner when the list
     * is empty.
     */
    void showPromoBanner(RelativeLayout layout) {
        ImageView bannerImage = new ImageView(context);
        bannerImage.setAdjustViewBounds(true);
        ArrayList<StatusItem> banners = App.getInstance().getStatusList();
        StatusItem banner;
        if (banners.isEmpty()) {
            bannerImage.setImageResource(R.mipmap.hindi_banner);
            // The bundled banner links to AppConfig.defaultBannerUrl.
            banner = new StatusItem();
            banner.setTitle(AppConfig.defaultBannerUrl);
        } else {
            // nextInt(size) returns an index from 0 to size − 1, for example 0, 1 or 2 with three
            // banners. The loading_banner drawable shows until Glide finishes.
            banner = banners.get(new Random().nextInt(banners.size()));
            Glide.with(context).load(banner.getImageUrl()).placeholder(R.drawable.loading_banner).into(bannerImage);
        }
        bannerImage.setOnClickListener(new OpenLinkListener(this, banner));
        // Clearing first makes the house banner replace any ad view or earlier banner in the
        // layout.
        layout.removeAllViews();
        layout.addView(bannerImage);
        layout.setVisibility(View.VISIBLE);
    }
}
