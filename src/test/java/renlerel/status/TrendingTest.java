/*
 * Robolectric tests of the trending data served by the stub server: the trending page fragment
 * with its rows of images, and TrendingActivity's sorted, paged and pull-to-refresh list. Replies
 * arrive through Volley and are waited for with TestSupport.waitFor. shown scrolls a RecyclerView
 * and lets the main looper run so the wanted position is bound. pull calls the refresh listener
 * the way a swipe would, leaving the spinner on so the tests can watch it stop.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ImageItem;
import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void trendingPageShowsRowsRefreshesAndOpensThem() throws Exception {
        // A bare FragmentActivity hosts the fragment, so it runs without MainActivity's other
        // pages.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrendingFragment page = new TrendingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page is marked visible before the wait for rows and for the spinner to stop.
        page.setUserVisibleHint(true);
        assertTrue(TestSupport.waitFor(() -> !page.items.isEmpty() && !page.swipeRefresh.isRefreshing()));
        int rows = page.items.size();

        pull(page.swipeRefresh);
        assertTrue(TestSupport.waitFor(() -> !page.swipeRefresh.isRefreshing()));
        // A refresh of unchanged server data ends with the same row count, so rows are replaced,
        // not appended.
        assertEquals(rows, page.items.size());

        View row = shown(page.getView().findViewById(R.id.list), 0);
        // The row's viewall button opens TrendingActivity with that row's title, name and type.
        row.findViewById(R.id.viewall).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TrendingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page.items.get(0).getTitle(), next.getStringExtra("title"));
        assertEquals(page.items.get(0).getName(), next.getStringExtra("name"));
        assertEquals(page.items.get(0).getType(), next.getStringExtra("type"));

        // Tapping the second image of the first row opens FullScreenActivity and hands the image
        // over through App's callback, not through the Intent.
        shown(row.findViewById(R.id.card_recycler_view), 1).performClick();
        assertEquals(FullScreenActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(page.items.get(0).getImages().get(1), App.getInstance().getCallback());

        // The reply is fed straight to the listener; its images field is a JSON array written
        // inside a string.
        new DataResponseListener(page).onResponse("{\"status\":\"success\",\"data\":[{\"name\":\"latest\","
                + "\"cname\":\"Latest\",\"type\":\"latest\",\"images\":\"[{\\\"url\\\":\\\"a.jpg\\\"}]\"}]}");
        RecyclerView list = page.getView().findViewById(R.id.list);
        list.scrollBy(0, 400);   // an entry without its numbers: the list shows what parsed, nothing
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void trendingListShowsTheRowsImagesAndOpensOne() {
        TrendingActivity list = open("Most Downloaded", "downloads", "downloads");
        assertEquals("Most Downloaded", list.getSupportActionBar().getTitle());
        // Only positions below AppConfig.adStartIndex are compared: with an adStartIndex of 5 the
        // pairs (0,1) to (3,4) must not rise in downloads.
        for (int i = 1; i < AppConfig.adStartIndex; i++)
            assertTrue(((ImageItem) list.items.get(i - 1)).getDownloads() >= ((ImageItem) list.items.get(i)).getDownloads());

        shown(list.list, 1).performClick();
        assertEquals(FullScreenActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The tapped item itself is what lands in App's callback.
        assertEquals(list.items.get(1), App.getInstance().getCallback());
    }

    @Test
    public void pagingEndsOnAShortPageAndRefreshClearsOnlyOnSuccess() throws Exception {
        TrendingActivity list = open("Latest", "latest", "latest");
        // The first page fills adStartIndex + 2 slots, the last being null, which marks that
        // another page can be loaded.
        assertEquals(AppConfig.adStartIndex + 2, list.items.size());
        assertNull(list.items.get(list.items.size() - 1));
        int pages = 1;
        // Scrolling to the null tail loads the next page; the loop ends when the tail is not null
        // or, since pages++ < 10 checks 1 to 9, after at most nine more loads.
        while (list.items.get(list.items.size() - 1) == null && pages++ < 10) {
            int before = list.items.size();
            shown(list.list, before - 1);
            // Both the size change and the stopped spinner are awaited, so the next round sees the
            // new tail.
            assertTrue(TestSupport.waitFor(() -> list.items.size() != before && !list.refreshLayout.isRefreshing()));
        }
        assertNotNull(list.items.get(list.items.size() - 1));
        int[] queued = {0};
        // Requests queued from here on are counted; scrolling to the end of a finished list must
        // queue none.
        App.getInstance().getRequestQueue().addRequestEventListener((request, event) -> queued[0] += event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1 : 0);
        int all = list.items.size();
        shown(list.list, all - 1);
        assertEquals(0, queued[0]);

        pull(list.refreshLayout);
        // During the pull the old rows stay in place; only after the reply succeeds is the list
        // cut back to one page.
        assertEquals(all, list.items.size());
        assertTrue(TestSupport.waitFor(() -> !list.refreshLayout.isRefreshing()));
        assertEquals(AppConfig.adStartIndex + 2, list.items.size());
        shown(list.list, list.items.size() - 1);
        // Paging works again after a refresh: scrolling to the new tail loads more.
        assertTrue(TestSupport.waitFor(() -> list.items.size() > AppConfig.adStartIndex + 2));
    }

    private static TrendingActivity open(String title, String name, String type) {
        Intent intent = new Intent(App.getInstance(), TrendingActivity.class)
                .putExtra("title", title).putExtra("name", name).putExtra("type", type);
        TrendingActivity list = Robolectric.buildActivity(TrendingActivity.class, intent).setup().get();
        // Tests begin only once the first page has arrived and the spinner has stopped.
        assertTrue(TestSupport.waitFor(() -> !list.items.isEmpty() && !list.refreshLayout.isRefreshing()));
        return list;
    }

    /** Scrolls the list to a position and lays it out; returns the view shown there. */
    private static View shown(RecyclerView view, int position) {
        view.scrollToPosition(position);
        // A 100 ms idle lets the scroll and layout run; findViewByPosition returns null if the
        // position is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view.getLayoutManager().findViewByPosition(position);
    }

    /** A pull-to-refresh, as the layout hands it to its listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, hence the reflection;
        // setRefreshing(true) comes first so the spinner is on, as after a real swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
