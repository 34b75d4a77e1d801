/*
 * Robolectric tests that drive the account screens against the stub server started before each
 * test. login feeds a made-up account back as the result of the sign-in request, and waitForLogin
 * waits until App reports a user. fillForm builds a valid upload form, and post sends form posts
 * straight to the server as the stored user to seed or remove images. Screen replies arrive
 * asynchronously, so every check of their effects goes through TestSupport.waitFor, and helpers
 * such as cell and confirmDelete reach rows only after the RecyclerView has bound them.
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
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.ImageItem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renlerel.dp.status.whatsapp.R;

/** Google sign-in and registering, uploading an image, my uploads and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The App singleton whose preferences hold the logged-in user that both the screens and post
     * read.
     */
    App app;

    @Before
    public void setUp() {
        // The server must be up before any screen below sends its first request.
        TestSupport.startServer();
        app = App.getInstance();
    }

    @Test
    public void signInRegistersAndStoresEachValueUnderItsKey() {
        // nanoTime makes the e-mail address differ on every run, so no two sign-ins reuse one
        // address.
        LoginActivity login = login("Asha Rao", "asha" + System.nanoTime() + "@example.com");
        assertTrue(TestSupport.waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("You have logged in successfully", ShadowToast.getTextOfLatestToast());
        SharedPreferences p = app.getPreferences();
        assertTrue(app.isLoggedIn());
        assertEquals("Asha Rao", p.getString("name", null));
        // The username is the "id" extra login() puts in the account ("g-" + name), and the photo
        // is its photoUrl extra; the numeric id and the 32-hex-digit token must come from the
        // server's reply.
        assertEquals("g-Asha Rao", p.getString("username", null));
        assertEquals("http://example.com/Asha Rao.jpg", p.getString("photo", null));
        assertTrue(p.getString("id", "").matches("\\d+"));
        assertTrue(p.getString("accessToken", "").matches("[0-9a-f]{32}"));
    }

    @Test
    public void cancelledSignInStaysLoggedOutAndARefusedOneShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_button).performClick();
        // Answer the sign-in request with RESULT_CANCELED and no data, then idle the main looper
        // so the result is handled before the checks.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isLoggedIn());
        assertFalse(login.isFinishing());
        // The cancelled result leaves progressDialog null.
        assertNull(login.progressDialog);

        login = login("No Mail", "");   // an account without an e-mail address: the server refuses it
        // The toast shows the server's own error text, so the test waits for that exact string.
        assertTrue(TestSupport.waitFor(() -> "missing parameter: email".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(app.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void uploadReachesTheServerAndShowsInMyUploads() throws Exception {
        waitForLogin("Up Loader");
        UploadActivity upload = fillForm();
        upload.tagsEdit.setText("sunset");
        upload.findViewById(R.id.submit).performClick();
        // selectedBitmap going back to null marks the end of a successful upload, and the form is
        // reset too: category position 0 and terms unchecked.
        assertTrue(TestSupport.waitFor(() -> upload.selectedBitmap == null));
        assertEquals("Image is uploaded. It will be live in some time.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, upload.categorySpinner.getSelectedItemPosition());
        assertFalse(upload.termsCheck.isChecked());

        MyUploadsActivity mine = myUploads();
        assertEquals(1, mine.items.size());
        // Spinner position 0 is the "Please Select Category" prompt, so position 1, which fillForm
        // picks, stands for categories.get(0).
        assertEquals(upload.categories.get(0).getId(), ((ImageItem) mine.items.get(0)).getCategoryId());
        // The image is read back from the URL the server stored; an 800x600 photo scaled to 600
        // wide keeps its shape, 600 * 600 / 800 = 450 high.
        BufferedImage sent = ImageIO.read(new URL(((ImageItem) mine.items.get(0)).getImageUrl()));
        assertEquals(450, sent.getHeight());   // the 800x600 photo, 600 wide in its own shape
    }

    @Test
    public void submitChecksLoginImageCategoryAndTermsInOrderAndLogoutClearsTheUser() throws Exception {
        // With nobody logged in, submit starts LoginActivity for a result with request 13 instead
        // of sending anything.
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        upload.findViewById(R.id.submit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(13, started.requestCode);

        app.saveUserData("Gone", "g-gone", "999999", "", "stale");   // a session the server no longer knows
        upload = fillForm();
        Bitmap image = upload.selectedBitmap;
        // Clear the image, category and terms, then restore them one at a time: each submit shows
        // only the toast of the first check that fails, which shows the order image, category,
        // terms.
        upload.selectedBitmap = null;
        upload.categorySpinner.setSelection(0);
        upload.termsCheck.setChecked(false);
        submit(upload, "Select any image first");
        upload.selectedBitmap = image;
        submit(upload, "Please Select Category");
        upload.categorySpinner.setSelection(1);
        submit(upload, "Please accept terms and conditions");
        // None of the refused submits created a progress dialog.
        assertNull(upload.progressDialog);
        upload.termsCheck.setChecked(true);
        upload.findViewById(R.id.submit).performClick();
        // The stale session is sent to the server, and its reply logs the user out and shows the
        // logout toast.
        assertTrue(TestSupport.waitFor(() -> !app.isLoggedIn()));
        assertEquals("You are logged out. Please login again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myUploadsPagesRefreshesOpensAndDeletes() throws Exception {
        waitForLogin("Many Pics");
        String photo = base64Jpeg();
        // Seed 23 uploads directly, so the first page of 22 is full and exactly one image is left
        // for the second page.
        for (int i = 0; i < 23; i++) post("upload_image", "cid", "2", "photo", photo);
        MyUploadsActivity mine = myUploads();
        assertEquals(23, mine.items.size());   // a full page of 22 and the loading footer
        // Scrolling far down reaches the footer and loads page two; slot 22 then holds the 23rd
        // image instead of the null footer, and the size stays 23 because no footer follows.
        mine.recyclerView.scrollBy(0, 100000);
        assertTrue(TestSupport.waitFor(() -> mine.items.size() == 23 && mine.items.get(22) != null));
        assertTrue(mine.isReloading);

        // An upload in category 3 is the newest, so after the refresh it must come first; the wait
        // ends when both sortChanged and the spinner are cleared.
        post("upload_image", "cid", "3", "photo", photo);
        new MyUploadsRefreshListener(mine).onRefresh();
        assertTrue(TestSupport.waitFor(() -> !mine.sortChanged && !mine.swipeRefresh.isRefreshing()));
        assertEquals(3, ((ImageItem) mine.items.get(0)).getCategoryId());
        assertFalse(mine.isReloading);

        ImageItem first = (ImageItem) mine.items.get(0);
        // A tap on a cell hands its item to App as the callback and starts FullScreenActivity.
        cell(mine, 0).performClick();
        assertEquals(FullScreenActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertEquals(first, app.getCallback());

        // The negative button must leave the item in place, so only the positive tap deletes it
        // and item 0 changes.
        confirmDelete(mine, 0, DialogInterface.BUTTON_NEGATIVE);
        confirmDelete(mine, 0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestSupport.waitFor(() -> mine.items.get(0) != first));
        assertEquals("Photo has been deleted", ShadowToast.getTextOfLatestToast());
        // The backslashes are removed to undo the escaping of the JSON nested inside the reply, so
        // the id can be searched as plain text.
        assertFalse(post("myuploads", "start", "0", "limit", "100").replace("\\", "").contains("\"id\":" + first.getId() + ","));
    }

    @Test
    public void deleteOfAGoneImageShowsTheMessageAndAStaleSessionLogsOut() throws Exception {
        waitForLogin("Two Pics");
        String photo = base64Jpeg();
        post("upload_image", "cid", "1", "photo", photo);
        post("upload_image", "cid", "1", "photo", photo);
        MyUploadsActivity mine = myUploads();
        ImageItem first = (ImageItem) mine.items.get(0);
        post("delete_image", "id", "" + first.getId());   // deleted elsewhere meanwhile
        confirmDelete(mine, 0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestSupport.waitFor(() -> "This photo does not exist".equals(ShadowToast.getTextOfLatestToast())));
        // A refused delete leaves the item in the list.
        assertEquals(first, mine.items.get(0));

        // Keep the real user id but swap in a token the server does not know, so the next delete
        // answers with a logout and leaves both items listed.
        app.saveUserData("Two Pics", "g-Two Pics", app.getUserID(), "", "expired");
        confirmDelete(mine, 1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestSupport.waitFor(() -> !app.isLoggedIn()));
        assertEquals("You are logged out. Please login again", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mine.items.size());

        // With user id 1 and an expired token, just opening MyUploadsActivity logs out and leaves
        // the list empty.
        app.saveUserData("Two Pics", "g-Two Pics", "1", "", "expired");
        MyUploadsActivity stale = Robolectric.buildActivity(MyUploadsActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> !app.isLoggedIn()));
        assertTrue(stale.items.isEmpty());
    }

    /**
     * Taps submit and expects the given toast to be the latest.
     */
    private static void submit(UploadActivity upload, String toast) {
        upload.findViewById(R.id.submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Signs in through LoginActivity with an account picked in the sign-in screen. */
    private static LoginActivity login(String name, String email) {
        // Request code 10 is the sign-in screen; the returned Intent carries id, displayName,
        // email and photoUrl extras as the signed-in account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        Intent account = new Intent().putExtra("id", "g-" + name).putExtra("displayName", name)
                .putExtra("email", email).putExtra("photoUrl", "http://example.com/" + name + ".jpg");
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, account);
        return login;
    }

    private void waitForLogin(String name) {
        // Spaces are removed from the name for the address, and the helper waits until App reports
        // a logged-in user.
        login(name, name.replace(" ", "") + System.nanoTime() + "@example.com");
        assertTrue(TestSupport.waitFor(app::isLoggedIn));
    }

    /** An upload screen with its categories loaded, a picked JPEG, the first category and the terms checked. */
    private UploadActivity fillForm() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        // Categories load asynchronously; more than one entry means real categories besides the
        // prompt, and the list must be the same one App holds.
        assertTrue(TestSupport.waitFor(() -> upload.categorySpinner.getCount() > 1));
        assertEquals(upload.categories, app.getCategories());
        // Storage permission is granted before the browse tap, and the tap must start an
        // ACTION_PICK request.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        upload.browseImage.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real JPEG is written to the cache dir and returned as the picker's result URI, after
        // which the preview must be visible.
        File file = new File(upload.getCacheDir(), "picked.jpg");
        Files.write(file.toPath(), Base64.getDecoder().decode(base64Jpeg()));
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, upload.previewImage.getVisibility());
        upload.categorySpinner.setSelection(1);
        upload.termsCheck.setChecked(true);
        return upload;
    }

    private MyUploadsActivity myUploads() {
        MyUploadsActivity mine = Robolectric.buildActivity(MyUploadsActivity.class).setup().get();
        // Waits for the first page of uploads before the caller looks at items.
        assertTrue(TestSupport.waitFor(() -> !mine.items.isEmpty()));
        return mine;
    }

    private static View cell(MyUploadsActivity mine, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so scroll first
        // and wait for the holder.
        mine.recyclerView.scrollToPosition(position);
        TestSupport.waitFor(() -> mine.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return mine.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmDelete(MyUploadsActivity mine, int position, int button) {
        // Taps the row's delete icon, then the given button of the confirmation dialog.
        cell(mine, position).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    private static String base64Jpeg() throws Exception {
        // A new 800x600 RGB image, all black, encoded as JPEG and then Base64 for the "photo" form
        // field.
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** A form post as the logged-in user to the stub server (what another device would send); a given id wins. */
    private String post(String endpoint, String... pairs) throws Exception {
        // The user id goes in both userid and id; the caller's pairs follow, with values
        // URL-encoded.
        StringBuilder body = new StringBuilder("key=k&package=p&pkg=p&userid=" + app.getUserID()
                + "&id=" + app.getUserID() + "&accessToken=" + app.getAccessToken());
        for (int i = 0; i < pairs.length; i += 2)
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        // The endpoint URL is the app's base URL plus "dp2020/api/" + endpoint + ".php".
        HttpURLConnection c = (HttpURLConnection) new URL(app.getBaseUrl() + "dp2020/api/" + endpoint + ".php").openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply body is returned as a UTF-8 string; getInputStream throws if the server
        // answers with an error status.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
