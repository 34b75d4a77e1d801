/*
 * Routes a tapped OneSignal notification. A non-empty launch URL is opened with ACTION_VIEW, and
 * handling ends there. Otherwise SplashActivity is started, carrying a "screen" extra plus id and
 * title, and for status screens a language, when the additional data names a screen. Every start
 * uses FLAG_ACTIVITY_NEW_TASK because the context is the App instance, not an activity.
 */
package renlerel.status;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

class NotificationOpenHandler implements com.onesignal.OneSignal.NotificationOpenedHandler
{
    NotificationOpenHandler()
    {

    }

    @Override
    public void notificationOpened(com.onesignal.OSNotificationOpenResult result)
    {
        Intent intent;
        String url = result.notification.payload.launchURL;
        if (url != null && !url.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.notification.payload.launchURL));
            // The new-task flag is required because an application context has no task to start
            // the activity in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
            return;
        }

        JSONObject data = result.notification.payload.additionalData;
        Log.d("dp", "onesignal data=" + data);
        if (data != null) {
            // The null fallback makes a missing screen key take the plain splash branch.
            String screen = data.optString("screen", null);
            if (screen != null) {
                Log.i("OneSignalExample", "customkey set with value: " + screen);
                intent = new Intent(App.getInstance(), SplashActivity.class);
                intent.putExtra("screen", screen);
                // For "category", a missing id becomes 0 and a missing title becomes null; for
                // example, {"screen":"category","id":7} sends id 7 with a null title.
                if (screen.equals("category")) {
                    intent.putExtra("id", data.optInt("id", 0));
                    intent.putExtra("title", data.optString("title", null));
                }
                if (screen.equals("status")) {
                    intent.putExtra("id", data.optInt("id", 0));
                    intent.putExtra("title", data.optString("title", null));
                    // A status screen without a lang key gets "english".
                    intent.putExtra("lang", data.optString("lang", "english"));
                }
                // REORDER_TO_FRONT brings an existing SplashActivity in the task to the front
                // instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                App.getInstance().startActivity(intent);
            } else {
                // Additional data without a screen key still opens the app at its splash screen.
                intent = new Intent(App.getInstance(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                App.getInstance().startActivity(intent);
            }
        } else {
            // A notification with no additional data also just opens the splash screen.
            intent = new Intent(App.getInstance(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            App.getInstance().startActivity(intent);
        }
    }
}
