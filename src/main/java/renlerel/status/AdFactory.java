package renlerel.status;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Ad rows of the image feeds. The row is an AdView tagged "-1", which FeedActivity replaces by
 * its own banner (and by the house banner when that fails); the span lookups give it the full row.
 */
class AdFactory {

    static View createAdView(Context context, boolean useFacebook, boolean useAdMob) {
        AdView adView = new AdView(context);
        adView.setTag("-1");
        return adView;
    }
}
