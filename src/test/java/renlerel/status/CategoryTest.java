/*
 * Robolectric tests of the categories page in MainActivity and of CategoryActivity for category 1,
 * Love, against the stub server. love opens that screen the way a tap on the category does and
 * waits for its first page. images drops ad rows and the null footer from items, and sorted checks
 * order by id or by downloads. Together they cover listing, pull-to-refresh, opening, the stop on
 * an error, and the sort menu with its one-page paging.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /** The screen of category 1 (Love) as a tap on it opens it, once its first page arrived. */
    private static CategoryActivity love() {
        Intent intent = new Intent(LatestTest.app(), CategoryActivity.class).putExtra("id", 1).putExtra("title", "Love");
        CategoryActivity love = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // The first page has arrived when items is non-empty and the spinner has stopped.
        assertTrue(TestSupport.waitFor(() -> !love.items.isEmpty() && !love.swipeRefresh.isRefreshing()));
        return love;
    }

    private static List<ImageItem> images(CategoryActivity screen) {
        // Keeps only ImageItem entries, so ads and the loading footer do not affect counts or
        // order checks.
        return screen.items.stream().filter(o -> o instanceof ImageItem).map(o -> (ImageItem) o).collect(Collectors.toList());
    }

    /** True when the images come in the given order, by date (newest, so highest id, first) or by downloads. */
    private static boolean sorted(List<ImageItem> images, boolean byDownloads) {
        // Only a rise fails: ids 9, 7, 7 count as sorted while 7, 9 does not, so equal neighbours
        // pass.
        for (int i = 1; i < images.size(); i++)
            if (byDownloads ? images.get(i - 1).getDownloads() < images.get(i).getDownloads() : images.get(i - 1).getId() < images.get(i).getId())
                return false;
        return true;
    }

    @Test
    public void theCategoriesPageListsThemRefreshesOpensOneAndStopsOnAnError() {
        MainActivity main = LatestTest.main();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_categories);
        CategoryFragment page = (CategoryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get();
        // Switching the bottom navigation creates CategoryFragment; its list fills asynchronously.
        assertTrue(TestSupport.waitFor(() -> page.categories.size() > 0 && !page.swipeRefreshLayout.isRefreshing()));
        // The stub server has 5 categories, Love first, and the page shares its very list object
        // with App.
        assertEquals(5, page.categories.size());
        assertEquals("Love", page.categories.get(0).getName());
        assertSame(page.categories, App.getInstance().getCategories());   // for the upload screen
        LatestTest.pull(page.swipeRefreshLayout);
        // A pull reloads the same 5 categories rather than adding more.
        assertEquals(5, page.categories.size());

        RecyclerView list = page.getView().findViewById(R.id.list);
        LatestTest.scrollTo(list, 0, page.swipeRefreshLayout);
        // Row 1 is the second category, so its tap must start CategoryActivity with id 2 and title
        // Sad.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("Sad", next.getStringExtra("title"));

        page.app.baseUrl = TestSupport.server.baseUrl() + "moved/";   // the server answers 404
        page.loadCategories();   // as a pull does: the list is emptied while the request runs
        list.scrollBy(0, 400);
        // No rows are drawn while the emptied list waits for the request.
        assertEquals(0, list.getChildCount());
        assertTrue(TestSupport.waitFor(() -> !page.swipeRefreshLayout.isRefreshing()));   // RefreshErrorListener stops it
    }

    @Test
    public void aCategoryShowsItsImagesNewestFirstRefreshesAndOpensATappedImage() {
        CategoryActivity love = love();
        assertEquals("Love", love.getSupportActionBar().getTitle());
        List<ImageItem> shown = images(love);
        // Every image shown belongs to category 1 and comes newest first, and a pull keeps the
        // same number.
        assertTrue(shown.stream().allMatch(i -> i.getCategoryId() == 1));
        assertTrue(sorted(shown, false));
        LatestTest.pull(love.swipeRefresh);
        assertEquals(shown.size(), images(love).size());

        LatestTest.scrollTo(love.recyclerView, 0, love.swipeRefresh);
        love.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap passes the tapped item to App as the callback before starting FullScreenActivity.
        assertSame(love.items.get(0), App.getInstance().getCallback());
        Intent next = shadowOf(love).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMenuSortsByDownloadsOrDateOnceAndAShortPageEndsPaging() {
        CategoryActivity love = love();
        int count = images(love).size();   // fewer than 22: the only page
        assertTrue(love.items.get(love.items.size() - 1) instanceof ImageItem);   // no ad row, no footer
        love.adapter.setLoaded();   // as after any reply: the scroll listener asks again
        LatestTest.scrollTo(love.recyclerView, 0, love.swipeRefresh);
        // Scrolling to the last row must not start a load, because the short page ended paging.
        assertFalse(LatestTest.scrollTo(love.recyclerView, love.items.size() - 1, love.swipeRefresh));

        // Sorting by downloads reloads with the spinner on and returns the same images in download
        // order, which no longer matches date order.
        shadowOf(love).clickMenuItem(R.id.downloads);
        assertTrue(love.swipeRefresh.isRefreshing());
        assertTrue(TestSupport.waitFor(() -> !love.swipeRefresh.isRefreshing()));
        assertEquals(count, images(love).size());
        assertTrue(sorted(images(love), true));
        assertFalse(sorted(images(love), false));
        // Picking the same sort again sends no request and only shows a toast.
        shadowOf(love).clickMenuItem(R.id.downloads);
        assertFalse(love.swipeRefresh.isRefreshing());
        assertEquals("Already Sorted by Downloads", ShadowToast.getTextOfLatestToast());

        // Switching back to latest reloads the same images in date order.
        shadowOf(love).clickMenuItem(R.id.latest);
        assertTrue(TestSupport.waitFor(() -> !love.swipeRefresh.isRefreshing()));
        assertEquals(count, images(love).size());
        assertTrue(sorted(images(love), false));
    }
}
