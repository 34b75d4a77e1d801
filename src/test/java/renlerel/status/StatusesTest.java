/*
 * Robolectric tests of reading statuses: the language-aware category page on the main screen, the
 * per-category status list with its like, copy, share and save buttons, and the liked list that
 * follows the chosen language. Before each test createDatabase puts the bundled database in place.
 * open builds StatusListActivity2 from the same extras the category page passes when a row is
 * tapped. row forces a layout of a RecyclerView so that a view holder exists for the asked
 * position.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class StatusesTest {

    @Before
    public void copyDatabase() {
        new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase();
    }

    @Test
    public void statusPageListsCategoriesByLanguageAndOpensOneInTheChosenLanguage() throws Exception {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 4 is the language category page.
        main.viewPager.setCurrentItem(4);
        LanguageCategoryFragment page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LanguageCategoryFragment) page = (LanguageCategoryFragment) f;
        RecyclerView list = page.recyclerView;
        assertEquals("Attitude", text(row(list, 0), R.id.text));
        // The count is shown as "<n> Status"; Attitude holds 4 statuses in English.
        assertEquals("4 Status", text(row(list, 0), R.id.count));
        // Spinner index 1 is Hindi, as the stored pref_lang below confirms.
        page.languageSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        TrendingTest.pull(page.swipeRefresh);   // a pull reloads the chosen language and ends
        assertFalse(page.swipeRefresh.isRefreshing());
        View row = row(page.recyclerView, 0);
        assertEquals("\u0910\u091f\u093f\u091f\u094d\u092f\u0942\u0921", text(row, R.id.text));
        assertEquals("4 Status", text(row, R.id.count));
        // The chosen language is written to the shared preferences under pref_lang.
        assertEquals("hindi", App.getInstance().getPrefs().getString("pref_lang", null));
        // Tapping a row opens StatusListActivity2 with the category id, its shown name, the
        // language and the category's updated time.
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusListActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals("hindi", open.getStringExtra("lang"));
        assertEquals(1, open.getIntExtra("id", 0));
        assertEquals(text(row, R.id.text), open.getStringExtra("name"));
        assertEquals("2018-10-26 03:15:31", open.getStringExtra("updated"));
    }

    @Test
    public void categoryStatusesLikeCopyShareSave() {
        // fav false gives the category list rather than the liked list.
        StatusListActivity2 list = open(false, "english");
        View row = row(list.findViewById(R.id.list), 0);
        assertEquals("Attitude", list.getSupportActionBar().getTitle());
        assertEquals(3, list.items.size());
        assertEquals("Silence is the best answer.", text(row, R.id.placeName));
        // The text is taken from the model, so every action below is checked against the same
        // string.
        String status = list.items.get(0).getText();
        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(status, share.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.copy).performClick();
        // Copy puts the text on the clipboard as its first item and confirms with a "Copied"
        // toast.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) list.getSystemService("clipboard");
        assertEquals(status, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Save does not write at once: it opens DownloadStatusActivity with the text and the row
        // position under "pos".
        row.findViewById(R.id.save).performClick();
        Intent save = shadowOf(list).getNextStartedActivity();
        assertEquals(DownloadStatusActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(status, save.getStringExtra("text"));
        assertEquals(0, save.getIntExtra("pos", -1));
        View like = row.findViewById(R.id.like);
        like.performClick();
        // A like swaps the row's left compound drawable to the heart icon, checked through the
        // resource it was created from.
        assertEquals(R.mipmap.icon_heart, shadowOf(((TextView) like).getCompoundDrawables()[0]).getCreatedFromResId());

        // Storage granted on this screen: its content is saved as an image.
        list.onRequestPermissionsResult(2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, answering request code 2; waitFor
        // polls until the "DP and Status" folder holds exactly one file.
        File saved = new File(Environment.getExternalStorageDirectory(), "DP and Status");
        assertTrue(TestSupport.waitFor(() -> saved.list() != null && saved.list().length == 1));
    }

    @Test
    public void likeSurvivesReopeningAndLikedListSwitchesLanguageAndUnlikes() {
        StatusListActivity2 category = open(false, "english");
        String status = category.items.get(1).getText();
        // The second status is liked; finishing and reopening checks that the like was stored, not
        // just drawn.
        row(category.findViewById(R.id.list), 1).findViewById(R.id.like).performClick();
        category.finish();
        assertEquals(1, open(false, "english").items.get(1).getLiked());
        // fav true lists only liked statuses, here the single one just liked.
        StatusListActivity2 liked = open(true, "english");
        assertEquals(1, liked.items.size());
        assertEquals(status, liked.items.get(0).getText());
        Spinner spinner = liked.findViewById(R.id.language);
        // Switching to index 1 reloads the liked list for that language, which has none, so the
        // list empties and a toast says so.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, liked.items.size());
        assertEquals("No Liked Status", ShadowToast.getTextOfLatestToast());
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status, liked.items.get(0).getText());
        // Unliking from the liked list removes the row at once, and a freshly opened liked list
        // stays empty.
        row(liked.findViewById(R.id.list), 0).findViewById(R.id.like).performClick();
        assertEquals(0, liked.items.size());
        assertEquals("No Liked Status", ShadowToast.getTextOfLatestToast());
        assertEquals(0, open(true, "english").items.size());
    }

    private static StatusListActivity2 open(boolean fav, String lang) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusListActivity2.class);
        intent.putExtra("id", 1).putExtra("name", "Attitude").putExtra("lang", lang).putExtra("fav", fav);
        return Robolectric.buildActivity(StatusListActivity2.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int pos) {
        // Pending work is idled first, then the list is measured and laid out at 480x800 so
        // RecyclerView binds holders; without a layout findViewHolderForAdapterPosition returns
        // null, so pos must be a row that fits on that screen.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
