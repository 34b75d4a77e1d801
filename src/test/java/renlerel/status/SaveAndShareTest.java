/*
 * Robolectric tests cover FullScreenActivity, DownloadActivity and DownloadStatusActivity against
 * the test server. They show an image and its related images, ask for storage permission, save a
 * JPEG into a DP and Status folder, count the download and share the file. Helpers do the shared
 * work: image fetches an image's current record from latest.php, download hands DownloadActivity a
 * solid-colour bitmap through App, answerStorage answers the permission prompt, and assertShares
 * and assertSharingOnlyToasts press the four share buttons. App carries state between screens, the
 * selected image through setCallback and the image view through setImageView, so tests set it
 * before building an activity. FileProvider's static root cache is cleared before and after each
 * test so that content URIs resolve against that test's storage.
 */
package renlerel.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import renlerel.dp.status.whatsapp.R;

/** An image full screen, its related images, download and shares; a status saved as an image. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
    /**
     * This is the storage permission that the download paths check. It is granted through the
     * application shadow, either beforehand or when answering the prompt.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    App app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = App.getInstance();
    }

    /**
     * FileProvider caches the external root it first saw in a static map, while every Robolectric
     * test has its own external storage directory: forget it around each test.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static field by reflection. If that field did not exist,
        // getDeclaredField would throw and every test would fail here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void fullScreenShowsImageRelatedCategoryAndOpensDownload() {
        // FullScreenActivity reads the selected image from App, so the selection is set before the
        // activity is built.
        app.setCallback(image(1));
        FullScreenActivity a = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        assertEquals(image(1).getDownloads() + " Downloads", a.downloadsView.getText().toString());
        assertEquals("Love", a.nameView.getText().toString());
        // Related images arrive asynchronously. Once they are shown, each one must belong to
        // category 1 and none may be the displayed image.
        assertTrue(TestSupport.waitFor(() -> a.relatedList.size() > 0 && a.relatedImagesView.getChildCount() > 0));
        for (ImageItem related : a.relatedList)
            assertTrue(related.getCategoryId() == 1 && related.getId() != 1);
        // Tapping a related image reopens FullScreenActivity and makes that image App's selection.
        a.relatedImagesView.getChildAt(0).performClick();
        assertEquals(FullScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertSame(a.relatedList.get(0), app.getCallback());
        // The view-all link and the category name both open the same category screen, with id 1
        // and title Love.
        for (View link : new View[]{a.viewAllView, a.nameView}) {
            link.performClick();
            Intent category = shadowOf(a).getNextStartedActivity();
            assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
            assertEquals(1, category.getIntExtra("id", 0));
            assertEquals("Love", category.getStringExtra("title"));
        }

        // Glide shows the server's JPEG (image 1 is ca6a91 in seed.txt); GlideImageListener sets loaded.
        assertTrue(TestSupport.waitFor(() -> a.loaded));
        assertColour(0xca6a91, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap().getPixel(5, 5));
        // Storage is not granted yet, so download first raises the permission prompt. Denying it
        // shows a dialog whose positive button asks again.
        a.downloadButton.performClick();
        answerStorage(a, -1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerStorage(a, 0);   // asked again and granted: the download goes on
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("1", download.getStringExtra("id"));
        // The shared image view is where DownloadActivity later reads the bitmap from.
        assertSame(a.imageView, app.getImageView());
    }

    @Test
    public void relatedImagesFailureShowsReloadWhichLoadsAgain() {
        app.setCallback(image(2));
        String server = app.getBaseUrl();
        app.baseUrl = "http://127.0.0.1:9/";   // nothing listens there
        FullScreenActivity a = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        // A failed related-images request hides the progress bar and shows the reload button.
        assertTrue(TestSupport.waitFor(() -> a.reloadButton.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        app.baseUrl = server;
        a.reloadButton.performClick();
        // With the real base url restored, reload fetches the list again and hides the button.
        assertTrue(TestSupport.waitFor(() -> a.relatedList.size() > 0));
        assertEquals(View.INVISIBLE, a.reloadButton.getVisibility());
    }

    @Test
    public void downloadSavesTheImageCountsItAndShares() throws Exception {
        // The download count is read before the download so that the increment can be checked
        // afterwards.
        int before = image(3).getDownloads();
        DownloadActivity a = download(0xff2266aa);
        assertTrue(TestSupport.waitFor(() -> a.savedFile != null && a.savedFile.length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // DownloadCompleteRunnable's delay
        assertEquals(app.getString(R.string.photo_downloaded), a.titleView.getText().toString());
        assertEquals("DP and Status", a.savedFile.getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(a.savedFile.getPath());
        // The 40x30 bitmap from download is saved at full width, and pixel (20,15) lies in its
        // middle.
        assertEquals(40, saved.getWidth());
        assertColour(0x2266aa, saved.getPixel(20, 15));
        // The server's count must rise by exactly one.
        assertTrue(TestSupport.waitFor(() -> image(3).getDownloads() == before + 1));
        assertShares(a, a.savedFile);
    }

    @Test
    public void shareBeforeTheImageIsSavedOnlyToasts() {
        // The save ends 300 ms later on the looper's clock, which stands still here.
        assertSharingOnlyToasts(download(0));
    }

    /** DownloadActivity for image 3, handed an image view as FullScreenActivity does (a 40x30 bitmap). */
    DownloadActivity download(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        app.setImageView(new ImageView(app));
        app.getImageView().setImageBitmap(bitmap);
        // Granting the permission beforehand keeps DownloadActivity from showing the prompt.
        shadowOf(app).grantPermissions(WRITE);
        return Robolectric.buildActivity(DownloadActivity.class, new Intent().putExtra("id", "3")).setup().get();
    }

    /** The share buttons of both screens: any app, Facebook, WhatsApp, Instagram. */
    static View[] buttons(Activity a) {
        // The order matters, because assertShares pairs button i with packages[i].
        return new View[]{a.findViewById(R.id.share), a.findViewById(R.id.facebook), a.findViewById(R.id.whatsapp), a.findViewById(R.id.insta)};
    }

    static void assertSharingOnlyToasts(Activity a) {
        for (View button : buttons(a))
            button.performClick();
        // Counts every toast shown in the test: the four taps must give four toasts in total and
        // start nothing.
        assertEquals(4, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Each button sends the saved file to its app; an app that is not there only toasts. */
    static void assertShares(Activity a, File file) throws Exception {
        View[] buttons = buttons(a);
        String[] packages = {null, "com.facebook.katana", "com.whatsapp", "com.instagram.android"};
        // With activity checking on, starting an Intent that nothing resolves fails. An
        // app-specific button then toasts instead of starting anything.
        shadowOf(a.getApplication()).checkActivities(true);
        // No share target is registered yet, so the package behind buttons[2] has no activity.
        buttons[2].performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        for (int i = 1; i < 4; i++) {
            ComponentName share = new ComponentName(packages[i], packages[i] + ".Share");
            pm.addActivityIfNotPresent(share);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(share, filter);
        }
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals("image/jpeg", sent.getType());
            // The stream is a FileProvider content URI under the external root, with the spaces in
            // the folder name percent-encoded as %20.
            assertEquals("content://renlerel.dp.status.whatsapp.provider/external/DP%20and%20Status/" + file.getName(),
                    sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
    }

    /** The storage prompt is up; the person answers it (0 granted, -1 denied). */
    static void answerStorage(Activity a, int result) {
        // Robolectric records the permission request as a started Intent with this action.
        Intent prompt = shadowOf(a).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        // Granting on the shadow as well keeps later permission checks in line with the answer.
        // The values -1 and 0 match PackageManager's denied and granted constants.
        if (result == 0) shadowOf(a.getApplication()).grantPermissions(WRITE);
        // Delivers the answer through the activity-result path, using the names and results extras
        // of the platform's permission request.
        shadowOf(a).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    static void assertColour(int expected, int actual) {
        // Compares blue (shift 0), green (8) and red (16) within 3 each and ignores alpha. For
        // example, expected 0x2266aa and actual 0xff2367a8 pass, since the channels differ by 1, 1
        // and 2.
        for (int shift = 0; shift < 24; shift += 8)
            assertEquals(expected >> shift & 255, actual >> shift & 255, 3);
    }

    /** Image id as latest.php lists it now. */
    static ImageItem image(int id) {
        try {
            // Asks for up to 1000 images from the start so the wanted id is in the list.
            HttpURLConnection c = (HttpURLConnection) new URL(App.getInstance().getBaseUrl() + "dp2020/api/latest.php").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write("key=k&package=p&start=0&limit=1000".getBytes());
            JSONArray images = new JSONArray(new JSONObject(new String(c.getInputStream().readAllBytes())).getString("images"));
            // The loop has no end bound: a missing id makes getJSONObject throw past the end, and
            // the catch turns that into an AssertionError.
            for (int i = 0; ; i++) {
                JSONObject o = images.getJSONObject(i);
                if (o.getInt("id") != id) continue;
                ImageItem item = new ImageItem();
                item.setId(id);
                item.setImageUrl(o.getString("url"));
                item.setDownloads(o.getInt("downloads"));
                item.setCategoryId(o.getInt("cid"));
                item.setCategoryName(o.getString("cname"));
                return item;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // a status saved as an image

    static DownloadStatusActivity open() {
        // Position 13 picks the starting background, and the text contains a line break.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadStatusActivity.class)
                .putExtra("text", "Keep smiling,\nit confuses people").putExtra("pos", 13);
        return Robolectric.buildActivity(DownloadStatusActivity.class, intent).setup().get();
    }

    @Test
    public void statusIsSavedOverTheChosenBackgroundAndShared() throws Exception {
        DownloadStatusActivity a = open();
        // The line break does not appear in the view's text.
        assertEquals("Keep smiling,it confuses people", a.placeNameView.getText().toString());
        assertTrue(TestSupport.waitFor(() -> a.backgroundView.getDrawable() != null));
        assertColour("bg/bg4.jpg", a.backgroundView);   // pos 13 % 10
        ((RecyclerView) a.findViewById(R.id.backgrounds)).getChildAt(1).performClick();
        assertTrue(TestSupport.waitFor(() -> a.position == 1 && a.backgroundView.getDrawable() != null));
        assertColour("bg/bg2.jpg", a.backgroundView);

        // This time denial goes through the negative button, which leads to a toast and no saved
        // file.
        a.downloadButton.performClick();
        answerStorage(a, -1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image will not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(a.savedFile);
        a.downloadButton.performClick();
        answerStorage(a, 0);
        // Waits until the file exists and the download button is enabled again.
        assertTrue(TestSupport.waitFor(() -> a.savedFile != null && a.downloadButton.isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // SaveSuccessRunnable's delay
        assertEquals("Image Saved to Gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, a.shareLayout.getVisibility());

        // The JPEG is the whole square, filled by the chosen background.
        assertEquals("DP and Status", a.savedFile.getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(a.savedFile.getPath());
        // The saved image has the same size as the main layout.
        assertEquals(a.mainLayout.getWidth(), saved.getWidth());
        assertEquals(a.mainLayout.getHeight(), saved.getHeight());
        assertColour(pixel("bg/bg2.jpg"), saved.getPixel(10, 10));
        // Robolectric's legacy graphics draw no glyphs (the JPEG shows the background only), but
        // their canvas records the text the layout draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(260, 260, Bitmap.Config.ARGB_8888));
        a.mainLayout.draw(canvas);
        // The first recorded text event is the status text as the layout draws it.
        assertEquals("Keep smiling,it confuses people", shadowOf(canvas).getDrawnTextEvent(0).text);

        assertShares(a, a.savedFile);
    }

    @Test
    public void shareBeforeSavingOnlyToasts() {
        assertSharingOnlyToasts(open());
        assertEquals("Save the image first", ShadowToast.getTextOfLatestToast());
    }

    static int pixel(String asset) throws Exception {
        // Reads pixel (10,10), the same point that is compared in the saved and displayed images.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset)).getPixel(10, 10);
    }

    static void assertColour(String asset, ImageView view) throws Exception {
        assertColour(pixel(asset), ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10));
    }
}
