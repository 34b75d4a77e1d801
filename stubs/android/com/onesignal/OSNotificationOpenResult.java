// Stand-in for OneSignal 3.x (not available here): a notification the person opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
