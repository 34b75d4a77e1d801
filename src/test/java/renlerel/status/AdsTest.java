/*
 * Robolectric tests of the ad fallbacks against the stub server. The TrendingActivity banner
 * container and the ad row inside its feed must both end up showing the bundled house banner, an
 * ImageView whose tap opens AppConfig.defaultBannerUrl. FullAdActivity is opened with the "once"
 * and "force" types, which differ in whether back closes it and whether the full_<id> preference
 * is written.
 */
package renlerel.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renlerel.dp.status.whatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void startServer() {
        // Every test opens a screen that calls the server, so it is started first.
        TestSupport.startServer();
    }

    @Test
    public void bannerFallsBackToTheHouseBanner() {
        TrendingActivity screen = trending();
        ViewGroup container = screen.findViewById(R.id.adViewContainer);
        // The banner is added asynchronously; a single ImageView child in a visible container is
        // the house banner.
        assertTrue(TestSupport.waitFor(() -> container.getChildCount() > 0));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        opensDefaultBanner(screen, container.getChildAt(0));
    }

    @Test
    public void feedAdRowFallsBackToTheHouseBanner() {
        TrendingActivity screen = trending();
        // The list must be longer than adStartIndex before that position holds the ad row.
        assertTrue(TestSupport.waitFor(() -> screen.items.size() > AppConfig.adStartIndex));
        int ad = AppConfig.adStartIndex;
        screen.list.scrollToPosition(ad);
        // Idle briefly so the scrolled row gets laid out and findViewByPosition can return it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup row = (ViewGroup) screen.list.getLayoutManager().findViewByPosition(ad);
        // The fallback banner is added as the row's last child, so the wait ends once that child
        // is an ImageView.
        assertTrue(TestSupport.waitFor(() -> row.getChildAt(row.getChildCount() - 1) instanceof ImageView));
        opensDefaultBanner(screen, row.getChildAt(row.getChildCount() - 1));
    }

    @Test
    public void fullAdShowsItsTypes() {
        FullAdActivity once = fullAd("once", 7);
        // The "once" type stores full_7 as true when shown, and a tap on the ad opens its url as
        // ACTION_VIEW.
        assertTrue(App.getInstance().getPreferences().getBoolean("full_7", false));
        once.findViewById(R.id.full_ad).performClick();
        Intent view = shadowOf(once).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/ad", view.getDataString());
        once.onBackPressed();
        assertTrue(once.isFinishing());

        // The "force" type does not finish on back and stores no full_8 flag.
        FullAdActivity force = fullAd("force", 8);
        force.onBackPressed();
        assertFalse(force.isFinishing());
        assertFalse(App.getInstance().getPreferences().getBoolean("full_8", false));
    }

    private static TrendingActivity trending() {
        Intent intent = new Intent(App.getInstance(), TrendingActivity.class)
                .putExtra("title", "Latest").putExtra("name", "latest").putExtra("type", "latest");
        return Robolectric.buildActivity(TrendingActivity.class, intent).setup().get();
    }

    private static FullAdActivity fullAd(String type, int id) {
        Intent intent = new Intent(App.getInstance(), FullAdActivity.class).putExtra("image", "http://127.0.0.1:8089/images/img1.jpg")
                .putExtra("url", "https://example.com/ad").putExtra("type", type).putExtra("id", id);
        return Robolectric.buildActivity(FullAdActivity.class, intent).setup().get();
    }

    /** The bundled house banner: a tap opens AppConfig.defaultBannerUrl. */
    private static void opensDefaultBanner(Activity screen, View banner) {
        // The banner must be an ImageView whose tap starts ACTION_VIEW on the default banner URL.
        assertTrue(banner instanceof ImageView);
        banner.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppConfig.defaultBannerUrl, view.getDataString());
    }
}
