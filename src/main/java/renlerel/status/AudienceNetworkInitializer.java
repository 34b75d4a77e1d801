/*
 * Starts the Audience Network SDK and logs the result of that start.
 */
package renlerel.status;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK once, from App.onCreate, before any Facebook ad is loaded.
 */
class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    static void initialize(Context context) {
        // Skips initialization when the SDK reports that it is already started, so calling this
        // again does nothing.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // Logs only; a failed start does not stop the app, and later ad loads go ahead regardless.
        Log.d("ad", "audience network init success=" + result.isSuccess() + " " + result.getMessage());
    }
}
