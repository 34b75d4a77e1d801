/*
 * Robolectric tests drive the menu page of MainActivity and the LegalActivity screen by tapping
 * views and reading the Intents that the shadow activity records instead of starting anything.
 * Each menu test builds the activity through start, which starts the test server and creates the
 * database first. It then finds the MenuFragment with menu and taps entries through next, which
 * pairs each click with the next recorded Intent. The tests check targets, actions and extras, the
 * suggestion dialog's hand-off to mail, the login gate in front of upload, and how the legal
 * page's WebView handles loading and links.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The Play Store path is shared by the rate Intent (market scheme) and the shared web link, so
     * both are expected to name the same package.
     */
    static final String STORE = "details?id=renlerel.dp.status.whatsapp";

    @Test
    public void eachMenuEntryLeadsWhereItSays() {
        MainActivity main = start();
        View page = menu(main).getView();
        App app = App.getInstance();
        // Each next call clicks one entry and consumes one recorded Intent. An entry that starts
        // nothing makes next return null, and the chained getter then throws.
        assertEquals("market://" + STORE, next(main, page, R.id.rate).getDataString());
        assertEquals(AppConfig.moreAppsUrl, next(main, page, R.id.moreapps).getDataString());
        Intent share = next(main, page, R.id.shareapp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        // Saved with commit, which writes at once, before tapping fav, because the liked-list
        // Intent is expected to carry the current language as its lang extra.
        app.getPrefs().edit().putString("pref_lang", "hindi").commit();
        Intent liked = next(main, page, R.id.fav);
        assertEquals(StatusListActivity2.class.getName(), liked.getComponent().getClassName());
        assertTrue(liked.getBooleanExtra("fav", false));
        assertEquals("hindi", liked.getStringExtra("lang"));
        Intent dmca = next(main, page, R.id.dmca);
        assertEquals(LegalActivity.class.getName(), dmca.getComponent().getClassName());
        // Both legal entries build their url from the app's base url and differ only in the page
        // name, dmca.html or privacy.html.
        assertEquals(app.getBaseUrl() + "dp2020/dmca.html", dmca.getStringExtra("url"));
        assertEquals(app.getBaseUrl() + "dp2020/privacy.html", next(main, page, R.id.policy).getStringExtra("url"));
        assertEquals(LoginActivity.class.getName(), next(main, page, R.id.upload).getComponent().getClassName());

        // The suggestion entry shows a dialog rather than starting an Activity, so the latest
        // dialog is fetched from ShadowDialog.
        page.findViewById(R.id.suggestion).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("More love quotes");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running pending main-looper work lets the click's effects, dismissal included, finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("More love quotes", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
        // In the second round the negative button must close the dialog and start nothing, so the
        // next started activity is null.
        page.findViewById(R.id.suggestion).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void uploadAsksForLoginFirstThenOpensUploadAndMyUploads() {
        MainActivity main = start();
        MenuFragment menu = menu(main);
        View page = menu.getView();
        // While nobody is logged in, the my-uploads entry is hidden.
        assertEquals(View.GONE, menu.myUploads.getVisibility());
        Intent login = next(main, page, R.id.upload);
        // A cancelled login result must not lead to any further screen.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        login = next(main, page, R.id.upload);
        // User data is saved before RESULT_OK is delivered, so the app is logged in when the
        // result arrives: upload opens and my-uploads appears.
        App.getInstance().saveUserData("Ann", "ann@example.com", "7", "", "token");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(UploadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, menu.myUploads.getVisibility());
        assertEquals(MyUploadsActivity.class.getName(), next(main, page, R.id.myuploads).getComponent().getClassName());
        // Once the user is logged in, upload skips the login screen and opens the upload screen
        // directly.
        assertEquals(UploadActivity.class.getName(), next(main, page, R.id.upload).getComponent().getClassName());
    }

    @Test
    public void legalPageLoadsTheServedPageKeepsLinksInsideAndUpCloses() throws Exception {
        // The server is started here because this test builds LegalActivity directly instead of
        // going through start.
        TestSupport.startServer();
        String url = App.getInstance().getBaseUrl() + "dp2020/dmca.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalActivity.class);
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class,
                intent.putExtra("title", "DMCA Policy").putExtra("url", url)).setup().get();
        assertEquals("DMCA Policy", legal.getSupportActionBar().getTitle());
        WebView web = legal.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // Robolectric's WebView does not fetch pages, so the served page is checked separately
        // with a direct HTTP request that must return status 200.
        assertEquals(200, ((java.net.HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // The WebView client's callbacks are invoked by hand, and finishing the page must hide the
        // loading bar.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, legal.loadingBar.getVisibility());
        String link = App.getInstance().getBaseUrl() + "dp2020/privacy.html";
        // Returning true from shouldOverrideUrlLoading means the activity handles the link itself,
        // and the last loaded url shows it stayed in the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        // Choosing the action bar's up item must finish the activity.
        shadowOf(legal).clickMenuItem(android.R.id.home);
        assertTrue(legal.isFinishing());
    }

    /**
     * The order matters: server, then database, then MainActivity through setup, which takes it to
     * the resumed state.
     */
    private static MainActivity start() {
        TestSupport.startServer();
        new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches the attached fragments for the menu page and returns null if none is found, which
     * makes a caller's getView fail.
     */
    private static MenuFragment menu(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MenuFragment) return (MenuFragment) f;
        return null;
    }

    /** Taps an entry of the menu page and returns the Intent it started. */
    private static Intent next(MainActivity main, View page, int id) {
        // The click runs its listener synchronously, so any Intent it starts is already recorded
        // when it is read on the next line.
        page.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
