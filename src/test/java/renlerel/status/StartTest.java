/*
 * Robolectric tests of the app's start: the splash screen copying the bundled database and handing
 * over to the main screen, a start after a version change keeping liked statuses, a failed copy
 * that can be retried, and the main screen routing on its "screen" extra and keeping its pages in
 * step with the bottom navigation. The tests read the copied database back through DataAdapter
 * after either createDatabase or a splash run. startSplash lets the splash's delayed work run and
 * waits for it to finish before a test looks at the result.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesTheDatabaseAndOpensMain() {
        SplashActivity splash = startSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // openDatabase returns a DataAdapter ready to query, so the chained lookup reads the copy
        // the splash just made; "Attitude" is the first English category in it.
        DataAdapter data = new DataAdapter(splash).openDatabase();
        assertEquals("Attitude", data.getCategories("english").get(0).getName());
    }

    @Test
    public void aStartAfterAVersionChangeKeepsTheLikedStatuses() {
        SplashActivity splash = startSplash();
        DataAdapter data = new DataAdapter(splash).openDatabase();
        // The first status of the first English category is liked, so the row is one the copy is
        // sure to contain.
        int id = data.getStatusesByCategory(data.getCategories("english").get(0).getId(), "english").get(0).getId();
        data.setFavourite(id, 1, "english");
        data.close();
        // Setting the stored version back to 1 makes the next start see a version change; the
        // assertion below shows that start writes 2 back.
        App.getInstance().getPrefs().edit().putInt("version", 1).commit();

        startSplash();
        assertEquals(2, App.getInstance().getPrefs().getInt("version", 1));
        data = new DataAdapter(splash).openDatabase();
        // The liked id must still be the first English favourite after the second start.
        assertEquals(id, data.getFavouriteStatuses("english").get(0).getId());
    }

    @Test
    public void aFailedCopyStopsTheStartAndTheNextStartCopiesAgain() {
        App app = App.getInstance();
        String key = app.appName;
        app.appName = "otherkey";   // the asset does not decrypt under it
        // createDatabase reports the failed copy as an Error rather than an exception, which is
        // why assertThrows names Error.
        assertThrows(Error.class, () -> new DataAdapter(app).createDatabase());
        // With the key restored, the second createDatabase copies again, showing a failed copy
        // does not block a later one.
        app.appName = key;
        new DataAdapter(app).createDatabase();
        assertEquals("Attitude", new DataAdapter(app).openDatabase().getCategories("english").get(0).getName());
    }

    @Test
    public void mainOpensTheScreenItsExtrasName() {
        // MainActivity's network pages need the stub server on port 8089; startServer starts it
        // only when none is running yet.
        TestSupport.startServer();
        new DataAdapter(App.getInstance()).createDatabase();
        // screen "category" routes to CategoryActivity, with id and title handed on under the same
        // keys.
        Intent category = new Intent().putExtra("screen", "category").putExtra("id", 3).putExtra("title", "Love");
        Intent next = shadowOf(Robolectric.buildActivity(MainActivity.class, category).setup().get()).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));
        assertEquals("Love", next.getStringExtra("title"));

        // screen "status" routes to StatusListActivity2; the title is handed on under the key
        // "name", not "title", together with lang.
        Intent status = new Intent().putExtra("screen", "status").putExtra("id", 5).putExtra("title", "Sad").putExtra("lang", "hindi");
        next = shadowOf(Robolectric.buildActivity(MainActivity.class, status).setup().get()).getNextStartedActivity();
        assertEquals(StatusListActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id", 0));
        assertEquals("Sad", next.getStringExtra("name"));
        assertEquals("hindi", next.getStringExtra("lang"));
    }

    @Test
    public void mainKeepsFivePagesAndTheNavigationInStep() {
        TestSupport.startServer();
        new DataAdapter(App.getInstance()).createDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Idling lets the pager's fragment transactions finish before the fragment manager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) pages.add(page.getClass());
        // The indexes used below, 2 for trending and 4 for the status page, follow this order of
        // pages.
        assertEquals(Arrays.asList(MenuFragment.class, LatestFragment.class, TrendingFragment.class,
                CategoryFragment.class, LanguageCategoryFragment.class), pages);

        // Navigation to pager: tapping the trending item selects page 2.
        main.findViewById(R.id.navigation_trending).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        // Pager to navigation: moving to page 4 selects the status item, so the link works both
        // ways.
        main.viewPager.setCurrentItem(4);
        assertEquals(R.id.navigation_status, main.bottomNavigation.getSelectedItemId());
    }

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time let the splash's delayed step run; waitFor then idles
        // until the splash is finishing, which happens once it has started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TestSupport.waitFor(splash::isFinishing));
        return splash;
    }
}
