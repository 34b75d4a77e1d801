/*
 * Screen that shows one category's items in a two-column grid, paged from the server. onCreate
 * reads the title and the category id from the intent and shows a banner and an interstitial ad.
 * It also wires the swipe-refresh, move-to-top and load-more listeners, then requests the first
 * page through loadPage. loadPage posts a CategoryRequest for the category id, start and limit,
 * and its response and error listeners act on this activity's items, adapter and refresh state.
 * The sort menu switches sortOrder between "date" and "downloads" and reloads from offset zero.
 */
package renlerel.status;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.gallery.FeedActivity;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * The FeedActivity adapter is given this same list, so changes to it show up in the grid after
     * a notify.
     */
    ArrayList<Object> items = new ArrayList<>();
    FeedActivity adapter;
    App app;
    /**
     * The sort menu sets sortChanged and resets offset to 0 before it reloads the first page.
     */
    boolean sortChanged = false;
    int offset = 0;
    boolean loadingMore = false;
    String sortOrder = "date";
    int categoryId;
    boolean pending;
    private SharedPreferences prefs;
    private Handler handler;
    SwipeRefreshLayout swipeRefresh;
    FloatingActionButton moveToTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        moveToTop = findViewById(R.id.movetotop);
        moveToTop.show();
        AdManager adManager = new AdManager(this);
        RelativeLayout container = findViewById(R.id.adViewContainer);
        adManager.showRandomBanner(container,
                AppConfig.facebookBannerId,
                AppConfig.admobBannerId);
        adManager.showInterstitial(AppConfig.facebookInterstitialId,
                AppConfig.admobInterstitialId);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));
        // Created once here; every move-to-top tap reuses this scroller.
        final CategoryImagesScroller scroller = new CategoryImagesScroller(this, this);
        app = App.getInstance();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Falls back to category 1 when the intent carries no "id" extra.
        categoryId = getIntent().getIntExtra("id", 1);

        recyclerView = findViewById(R.id.list);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // CategorySpanSizeLookup decides how many of the two columns each position takes.
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

// define an adapter
        adapter = new FeedActivity(this, items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first page starts at 0 and uses AppConfig.adStartIndex as its item count, the same
        // call a sort change makes.
        loadPage(categoryId, 0, AppConfig.adStartIndex);
        moveToTop.setOnClickListener(new CategoryScrollToTopListener(this,scroller,layoutManager));
        handler = new Handler();
        adapter.setOnLoadMoreListener(new CategoryLoadMoreListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_category_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.downloads:
                // Switches to download order only from date order; a repeat tap shows a toast and
                // sends no request.
                if (sortOrder.equals("date")) {
                    sortOrder = "downloads";
                    sortChanged = true;
                    offset = 0;
                    loadPage(categoryId, 0, AppConfig.adStartIndex);
                } else
                    Toast.makeText(this, "Already Sorted by Downloads", Toast.LENGTH_SHORT)
                            .show();
                return true;
            case R.id.latest:
                // Any order other than "date" counts here, so this returns to date order and
                // reloads from offset 0.
                if (!sortOrder.equals("date")) {
                    sortOrder = "date";
                    sortChanged = true;
                    offset = 0;
                    loadPage(categoryId, 0, AppConfig.adStartIndex);
                } else
                    Toast.makeText(this, "Already Sorted by Date", Toast.LENGTH_SHORT)
                            .show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads one page of a category: id, start offset and item count go to CategoryRequest.
     */
    void loadPage(int id, int start, int limit) {
        Log.d("Latest", "start=" + start + " limit=" + limit);
        swipeRefresh.setRefreshing(true);
        Log.d("app", "package=" + app.getPackageName());
        Log.d("app", "Key=" + app.getHashKey());
        final String url = app.getBaseUrl() + "dp2020/api/categorydp.php";
        // Marks any cache entry stored under this url as fully expired before the request is sent.
        app.getRequestQueue().getCache().invalidate(url, true);
        // The limit is also handed to CategoryResponseListener; failures go to
        // CategoryErrorListener.
        Request<String> request = new CategoryRequest(this, Request.Method.POST, url, new CategoryResponseListener(this, limit), new CategoryErrorListener(this), id, start, limit);
        // 8000 ms timeout with one retry; the 1.0 backoff multiplier adds the full timeout again,
        // so the retry waits 16000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        app.addToRequestQueue(request);
    }
}
