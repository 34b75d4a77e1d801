// Stand-in for OneSignal 3.x (not available here): a delivered notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
