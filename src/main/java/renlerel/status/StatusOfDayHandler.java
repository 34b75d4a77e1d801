/*
 * Saves a "status of the day" pushed in a OneSignal notification. When the additional data has a
 * non-empty status_of_day, that text and today's date, formatted as dd-MMM-yyyy, go into App's
 * shared preferences. Notifications without it change nothing.
 */
package renlerel.status;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

class StatusOfDayHandler implements com.onesignal.OneSignal.NotificationReceivedHandler
{
    @Override
    public void notificationReceived(com.onesignal.OSNotification result)
    {
        String notificationID = result.payload.notificationID;

        // Precondition: the payload has additional data, because optString is called on it
        // directly.
        JSONObject data = result.payload.additionalData;

        String status = data.optString("status_of_day", null);

        if (!TextUtils.isEmpty(status)) {

            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            // The format uses the device's default locale, so the month abbreviation follows that
            // locale.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = df.format(currentTime);

            App app = App.getInstance();

            SharedPreferences.Editor editor = app.getPrefs().edit();
            editor.putString("status_of_day", status);
            editor.putString("date", formattedDate);
            // commit writes synchronously, so both values are stored when the handler returns.
            editor.commit();
        }
    }
}
