/*
 * Robolectric tests of LatestFragment in MainActivity against the stub server, plus helpers that
 * CategoryTest reuses. main copies the database the splash would and builds MainActivity, and
 * latest waits for the first page. scrollTo lays the list out at a fixed size so scroll-triggered
 * loads happen, and reports whether one started. pull calls the refresh listener directly. The
 * tests cover paging with ad rows, the end of paging, refresh, a rebuilt view, the 404 case and
 * the empty-list banner.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdView;

import app.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class LatestTest {

    /** The app with the server up. */
    static App app() {
        TestSupport.startServer();
        // The test runner's application is the app's App class.
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The main screen, after the database copy the splash makes. */
    static MainActivity main() {
        // createDatabase copies the database before MainActivity starts, as the splash does on a
        // device.
        new DataAdapter(app()).createDatabase();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The latest page of a started main screen, once its first page arrived. */
    private static LatestFragment latest(MainActivity main) {
        LatestFragment latest = (LatestFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LatestFragment).findFirst().get();
        // start is above 0 only once a page has been applied, and a stopped spinner means no
        // request is still running.
        assertTrue(TestSupport.waitFor(() -> latest.start > 0 && !latest.swipeRefresh.isRefreshing()));
        return latest;
    }

    /** Shows the row at position, as a scroll does; true when that started a load. */
    static boolean scrollTo(RecyclerView list, int position, SwipeRefreshLayout spinner) {
        list.scrollToPosition(position);
        // An explicit measure and layout at 480x800 binds the rows around the scrolled position at
        // once, so the scroll listener can ask for the next page.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        // The spinner is on right after layout only when that layout started a load.
        boolean loading = spinner.isRefreshing();
        assertTrue(TestSupport.waitFor(() -> !spinner.isRefreshing()));
        return loading;
    }

    /** A pull on the list: the listener the screen gave its SwipeRefreshLayout. */
    static void pull(SwipeRefreshLayout spinner) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(spinner, "mListener")).onRefresh();
        assertTrue(spinner.isRefreshing());
        assertTrue(TestSupport.waitFor(() -> !spinner.isRefreshing()));
    }

    @Test
    public void firstPageScrollsToTheNextAndATapOpensTheImage() {
        MainActivity main = main();
        LatestFragment latest = latest(main);
        // One page is 26 images; the ad row goes after the 14th image (index 14) and after the
        // 26th (index 27), and the null footer ends the list: 26 + 2 + 1 = 29.
        assertEquals(26, latest.start);
        assertEquals(29, latest.items.size());   // 26 images, ads after the 14th and 26th, footer
        assertTrue(latest.items.get(14) instanceof AdView);
        assertTrue(latest.items.get(27) instanceof AdView);
        assertNull(latest.items.get(28));

        RecyclerView list = latest.getView().findViewById(R.id.list);
        // Reaching the footer loads page two: 52 images, 4 ad rows and the footer make 57.
        assertTrue(scrollTo(list, 28, latest.swipeRefresh));
        assertEquals(52, latest.start);
        assertEquals(57, latest.items.size());

        scrollTo(list, 0, latest.swipeRefresh);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 is the second image; its tap makes it App's callback and starts
        // FullScreenActivity.
        assertSame(latest.items.get(1), App.getInstance().getCallback());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShortPageEndsPagingARefreshReplacesTheListAndAnErrorStopsTheSpinner() {
        LatestFragment latest = latest(main());
        RecyclerView list = latest.getView().findViewById(R.id.list);
        // Scroll to the end up to ten times, until a short page sets loaded; then no footer
        // remains and start equals the number of images.
        for (int i = 0; i < 10 && !latest.loaded; i++)
            scrollTo(list, latest.items.size() - 1, latest.swipeRefresh);
        assertTrue(latest.loaded);
        assertTrue(latest.items.get(latest.items.size() - 1) instanceof ImageItem);   // no footer
        assertEquals(latest.start, latest.items.stream().filter(o -> o instanceof ImageItem).count());
        latest.adapter.setLoaded();   // as after any reply: the scroll listener asks again
        scrollTo(list, 0, latest.swipeRefresh);
        assertFalse(scrollTo(list, latest.items.size() - 1, latest.swipeRefresh));

        // A pull goes back to one fresh first page: 26 images, 29 rows, and loaded cleared.
        pull(latest.swipeRefresh);
        assertEquals(26, latest.start);
        assertEquals(29, latest.items.size());
        assertFalse(latest.loaded);

        int[] answered = {0};
        // Counts finished Volley requests, so the test knows when the rebuilt view's request has
        // been answered.
        latest.app.getRequestQueue().addRequestEventListener((request, event) -> answered[0] += event == RequestQueue.RequestEvent.REQUEST_FINISHED ? 1 : 0);
        FragmentManager pages = latest.getParentFragmentManager();
        pages.beginTransaction().detach(latest).commitNow();
        pages.beginTransaction().attach(latest).commitNow();   // a new view asks for the first page
        assertTrue(TestSupport.waitFor(() -> answered[0] > 0));
        assertEquals(26, latest.start);
        assertEquals(29, latest.items.size());

        // A pull against the 404 path must stop the spinner and leave all 29 rows in place.
        latest.app.baseUrl = TestSupport.server.baseUrl() + "moved/";   // the server answers 404
        pull(latest.swipeRefresh);
        assertEquals(29, latest.items.size());
    }

    @Test
    public void theBannerComesOnlyOnAnEmptyListAndOpensItsLink() {
        MainActivity main = main();
        LatestFragment latest = latest(main);
        // A success reply with an ad link and image but an empty images array, sent as a JSON
        // string.
        String reply = "{\"status\":\"success\",\"ad_link\":\"https://example.com/offer\",\"ad_image\":\""
                + TestSupport.server.baseUrl() + "images/cat1.jpg\",\"images\":\"[]\"}";
        new LatestResponseListener(latest, 26).onResponse(reply);
        // Applied to a list that is not paused, the empty page adds no StatusItem, so no banner
        // appears.
        assertFalse(latest.items.stream().anyMatch(o -> o instanceof StatusItem));

        latest.paused = true;   // as a pull leaves it: the reply replaces the list
        new LatestResponseListener(latest, 26).onResponse(reply);
        // Once paused, the same reply replaces the list with the single banner row, whose tap
        // opens ad_link as ACTION_VIEW.
        assertEquals(1, latest.items.size());
        RecyclerView list = latest.getView().findViewById(R.id.list);
        scrollTo(list, 0, latest.swipeRefresh);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/offer", open.getDataString());
    }
}
