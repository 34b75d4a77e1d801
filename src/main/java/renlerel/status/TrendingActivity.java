/*
 * Shows trending items in a two-column grid with swipe-to-refresh, a move-to-top button, banner
 * and interstitial ads, and paged loading. onCreate wires the grid, adapter and listeners, then
 * calls loadTrending for the first page. The refresh, load-more, response and error listeners each
 * receive this activity. loadTrending turns on the spinner and queues a POST to the trending
 * endpoint.
 */
package renlerel.status;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import renlerel.dp.status.whatsapp.R;

import app.gallery.FeedActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class TrendingActivity extends androidx.appcompat.app.AppCompatActivity {
    private SharedPreferences prefs;

    RecyclerView list;
    SwipeRefreshLayout refreshLayout;
    FeedActivity adapter;
    /**
     * This same list instance goes to the FeedActivity adapter, so any change to it must be
     * followed by notifying that adapter.
     */
    ArrayList<Object> items = new ArrayList<>();
    App app;
    boolean refreshing;
    Handler handler;
    FloatingActionButton moveToTopButton;
    boolean reachedEnd = false;
    boolean firstLoad = false;
    int offset = 0;
    String name;
    String type;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category);
        moveToTopButton = findViewById(R.id.movetotop);
        moveToTopButton.show();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        AdManager adManager = new AdManager(this);
        adManager.showRandomBanner(findViewById(R.id.adViewContainer), AppConfig.facebookBannerId, AppConfig.admobBannerId);
        adManager.showInterstitial(AppConfig.facebookInterstitialId, AppConfig.admobInterstitialId);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new TrendingRefreshListener(this));
        app = App.getInstance();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        list = findViewById(R.id.list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // TrendingSpanSizeLookup decides how many of the two columns each position takes.
        gridLayoutManager.setSpanSizeLookup(new TrendingSpanSizeLookup(this));
        list.setLayoutManager(gridLayoutManager);
        adapter = new FeedActivity(this, items, list);
        list.setAdapter(adapter);
        // One smooth scroller and this grid manager are shared by every click on the move-to-top
        // button.
        TrendingSmoothScroller trendingSmoothScroller = new TrendingSmoothScroller(this, this);
        moveToTopButton.setOnClickListener(new TrendingScrollToTopListener(this, trendingSmoothScroller, gridLayoutManager));
        handler = new Handler();
        adapter.setOnLoadMoreListener(new TrendingLoadMoreListener(this));
        // The first page starts at 0 and is AppConfig.adStartIndex items long.
        loadTrending(0, AppConfig.adStartIndex);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * limit, the page size, is also given to the response listener.
     */
    void loadTrending(int start, int limit) {
        Log.d("Latest", "start=" + start + " limit=" + limit);
        // The spinner is turned on before the request is built.
        refreshLayout.setRefreshing(true);
        Log.d("app", "package=" + app.getPackageName());
        // Only whether a hash key exists is logged, never the key itself.
        Log.d("app", "Key present=" + (app.getHashKey() != null));
        String trendingUrl = app.getBaseUrl() + "dp2020/api/trending.php";
        // Expiring any cached entry for the trending URL keeps Volley from serving an old page.
        app.getRequestQueue().getCache().invalidate(trendingUrl, true);
        // start and limit go to TrendingRequest with the POST method and URL; for example,
        // loadTrending(0, 10) asks for 10 items from position 0.
        Request<String> stringRequest = new TrendingRequest(this, Request.Method.POST, trendingUrl, new TrendingResponseListener(this, limit), new TrendingErrorListener(this), start, limit);
        // The policy is set before enqueueing: 18 second timeout, one retry, and a multiplier of
        // 1.0 so the retry also waits 18 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 1, 1.0f));
        app.addToRequestQueue(stringRequest);
    }
}
