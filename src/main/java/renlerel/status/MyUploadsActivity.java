package renlerel.status;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.GalleryAdapter;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * The logged-in user's uploads, a page at a time, each with a delete button.
 */
public class MyUploadsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<Object> items = new ArrayList<>();
    GalleryAdapter adapter;
    App app;
    boolean isReloading = false;
    int start = 0;
    boolean sortChanged = false;
    SwipeRefreshLayout swipeRefresh;
    FloatingActionButton moveToTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        app = App.getInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Uploads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        moveToTop = findViewById(R.id.movetotop);
        moveToTop.show();
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new MyUploadsRefreshListener(this));

        recyclerView = findViewById(R.id.list);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new MyUploadsSpanSizeLookup(this));
        // Set before the adapter is built: GalleryAdapter joins its load-more listener only when
        // the list already has a LinearLayoutManager.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(this, items, recyclerView, "");
        recyclerView.setAdapter(adapter);
        adapter.setAdListener(new MyUploadsLoadHandler(this));
        moveToTop.setOnClickListener(new ScrollToTopListener(this, new MyUploadsScroller(this, this), layoutManager));

        loadPage(0, AppConfig.adStartIndex);
    }

    /**
     * Loads one page of the user's uploads, from start, with limit items.
     */
    void loadPage(int start, int limit) {
        Log.d("myuploads", "start=" + start + " limit=" + limit);
        swipeRefresh.setRefreshing(true);
        String url = app.getBaseUrl() + "dp2020/api/myuploads.php";
        app.getRequestQueue().getCache().invalidate(url, true);
        Request<String> request = new MyUploadsRequest(this, Request.Method.POST, url, new MyUploadsResponseListener(this, limit), new MyUploadsErrorListener(this), start, limit);
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        app.addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
