// Stand-in for OneSignal 3.x (not available here): the content of a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public JSONObject additionalData;
    public String launchURL;
}
