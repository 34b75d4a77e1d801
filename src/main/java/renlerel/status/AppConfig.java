/*
 * Mutable static settings shared across the app: keys, ad network ids, link targets and the ad
 * placement numbers. The public fields are also read from app.gallery.
 */
package renlerel.status;

public class AppConfig {



    // use your own keys
    public static String appUuid="YOUR_APP_UUID";
    /**
     * Public, like appUuid, so code outside this package can read it.
     */
    public static String secretKey="YOUR_SECRET_KEY";

/**
 * The package-private ids can be reached only from renlerel.status.
 */
static String facebookBannerId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
static String facebookInterstitialId="YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
static String facebookNativeId="YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
static String facebookRewardedId="YOUR_FACEBOOK_REWARDED_PLACEMENT_ID";
static String admobBannerId="YOUR_ADMOB_BANNER_UNIT_ID";
public static String admobInterstitialId="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
static String admobAppId="YOUR_ADMOB_APP_ID";
static String admobNativeId="YOUR_ADMOB_NATIVE_UNIT_ID";
static String recaptchaSiteKey = "YOUR_RECAPTCHA_SITE_KEY";
/**
 * Opened by DefaultBannerClickListener and set as the link of the bundled banner in
 * AdManager.showPromoBanner.
 */
public static String defaultBannerUrl = "https://play.google.com/store/apps/details?id=renlerel.dp.status.whatsapp";
static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID";

 /**
  * adStartIndex is passed to loadTrending by TrendingRefreshListener when a refresh restarts
  * paging from offset 0.
  */
 static int adStartIndex=22;
    static int adInterval = 4;

}
