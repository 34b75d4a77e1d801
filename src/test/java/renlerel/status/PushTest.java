/*
 * Robolectric tests feed OneSignal notification events and Firebase token changes into the app and
 * check where they lead. Opened notifications go through open, which fills an
 * OSNotificationOpenResult, hands it to OneSignal.handleNotificationOpened and reads the Intent
 * that the application recorded. One test follows a status notification through SplashActivity to
 * MainActivity. Others cover a received status-of-the-day payload shown as a dialog, a logged-in
 * start that stores its token on the test server, and a failed token update that clears the stored
 * token. post sends a form straight to the test server to set up a user.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aStatusNotificationLeadsThroughSplashToMainWithItsExtras() throws Exception {
        // The status payload carries screen, id and title, and the notification is expected to
        // open the splash first, not MainActivity.
        Intent splashIntent = open(null, new JSONObject("{\"screen\":\"status\",\"id\":5,\"title\":\"Sad\"}"));
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // Advances the main looper's clock by three seconds so that delayed work posted by the
        // splash can run, then waits until the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TestSupport.waitFor(splash::isFinishing));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("status", main.getStringExtra("screen"));
        assertEquals(5, main.getIntExtra("id", 0));
        assertEquals("Sad", main.getStringExtra("title"));
        // No pref_lang was saved in this test, so the language extra is english.
        assertEquals("english", main.getStringExtra("lang"));
    }

    @Test
    public void otherNotificationsOpenTheirUrlACategoryOrTheSplash() throws Exception {
        // A launch url wins over the payload: even with screen set to status, a VIEW Intent for
        // the url is started.
        Intent intent = open("https://example.com/news", new JSONObject("{\"screen\":\"status\"}"));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());

        intent = open(null, new JSONObject("{\"screen\":\"category\",\"id\":3,\"title\":\"Love\"}"));
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));
        assertEquals("Love", intent.getStringExtra("title"));

        // With neither a url nor data, the splash opens with no screen extra.
        intent = open(null, null);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("screen"));
    }

    @Test
    public void theStatusOfTheDayShowsOnTheNextMainScreenOnlyOnItsDay() throws Exception {
        TestSupport.startServer();
        new DataAdapter(App.getInstance()).createDatabase();
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        // This is a received notification, not an opened one, and its data carries status_of_day.
        notification.payload.additionalData = new JSONObject("{\"status_of_day\":\"Be kind today.\"}");
        OneSignal.handleNotificationReceived(notification);

        // The next MainActivity shows the received text in its dialog's message view.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Be kind today.", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());

        // Moving the stored date to a past day means the status is no longer today's. The second
        // MainActivity must show no new dialog, so the latest dialog is still the first one.
        App.getInstance().getPrefs().edit().putString("date", "01-Jan-2000").commit();
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLoggedInStartStoresTheTokenOnTheServer() throws Exception {
        TestSupport.startServer();
        // Registers a fresh user through the server API. The details field is a JSON array encoded
        // as a string, and its first entry gives the id and the access token.
        JSONObject reply = new JSONObject(post("dp2020/api/register.php", "key=k&package=p&email=push-token@example.com&token=t"));
        JSONObject user = new JSONArray(reply.getString("details")).getJSONObject(0);
        String id = user.getString("id");
        App.getInstance().saveUserData("Push", "push", id, "", user.getString("accessToken"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The token that Firebase reports must reach the server under this user id. It is polled
        // through waitFor rather than checked at once.
        assertTrue(TestSupport.waitFor(() -> token.equals(TestSupport.server.fcm(id))));
        assertEquals(token, App.getInstance().getFcmToken());
    }

    @Test
    public void aFailedTokenUpdateClearsTheStoredToken() {
        App app = App.getInstance();
        app.saveUserData("Push", "push", "1", "", "token");
        // Nothing listens on port 1, so the token upload fails.
        app.baseUrl = "http://127.0.0.1:1/";
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("new-token");
        // onNewToken stores the new token at once, and the failed upload later empties it.
        assertEquals("new-token", app.getFcmToken());
        assertTrue(TestSupport.waitFor(() -> app.getFcmToken().isEmpty()));
    }

    /** Delivers an opened notification as the push service would; returns what it started. */
    private static Intent open(String launchUrl, JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = launchUrl;
        result.notification.payload.additionalData = data;
        // The started Activity is recorded on the application's shadow, so that is where it is
        // read.
        OneSignal.handleNotificationOpened(result);
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String post(String path, String form) throws IOException {
        // setDoOutput turns the request into a POST whose body is the form, and the reply is
        // returned as UTF-8 text.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
