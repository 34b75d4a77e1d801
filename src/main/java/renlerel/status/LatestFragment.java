/*
 * Fragment that shows the latest statuses in a two-column grid, paged from the server.
 * onCreateView builds the grid, the adapter and the listeners, then runs a refresh to fetch the
 * first page. loadStatuses posts a LatestRequest with the page start and limit.
 * LatestResponseListener or LatestErrorListener handles the reply, and LatestRequest records in
 * fromCache whether the answer came from the cache.
 */
package renlerel.status;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.gallery.FeedActivity;

import renlerel.dp.status.whatsapp.R;

import java.util.ArrayList;

public class LatestFragment extends Fragment {

    private RecyclerView recyclerView;
    private int spanCount = 2;
    SwipeRefreshLayout swipeRefresh;
    ArrayList<Object> items = new ArrayList<>();
    FeedActivity adapter;
    App app;
    FloatingActionButton moveToTop;
    /**
     * Written by LatestRequest.addMarker: true on a cache hit and false once the network answers.
     */
    boolean fromCache;
    boolean paused = false;
    boolean loaded = false;
    /**
     * Page offset starts at 0, and each page holds 26 items.
     */
    int start = 0, pageLimit = 26;

    void loadStatuses(int pageStart, int limit) {
        Log.d("Latest", "start=" + pageStart + " limit=" + limit);
        swipeRefresh.setRefreshing(true);
        Log.d("app", "package=" + app.getPackageName());
        Log.d("app", "Key=" + app.getHashKey());
        final String url = app.getBaseUrl() + "dp2020/api/latest.php";
        // Marks any cache entry stored under this url as fully expired before the request is sent.
        app.getRequestQueue().getCache().invalidate(url, true);
        Request<String> request = new LatestRequest(this, Request.Method.POST, url, new LatestResponseListener(this, limit), new LatestErrorListener(this), pageStart, limit);
        // 30 * 60 * 10 is 18000 ms for the first attempt, with one retry; the 1.0 backoff doubles
        // that to 36000 ms for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 60 * 10, 1, 1.0f));
        app.addToRequestQueue(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = App.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        app = App.getInstance();
        moveToTop = view.findViewById(R.id.movetotop);
        moveToTop.setVisibility(View.VISIBLE);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new LatestRefreshListener(this));
        final LatestScroller scroller = new LatestScroller(this, getActivity());

        recyclerView = view.findViewById(R.id.list);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        // LatestSpanSizeLookup decides how many of the two columns each position takes.
        gridLayoutManager.setSpanSizeLookup(new LatestSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        // define an adapter
        adapter = new FeedActivity(getActivity(), items, recyclerView);

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new LatestLoadMoreListener(this));
        // The scroller created above is reused for every tap.
        moveToTop.setOnClickListener(new LatestMoveToTopListener(this,scroller,gridLayoutManager));

        // The first page is requested every time the view is created and, as a refresh does,
        // replaces the rows an earlier view of this fragment left.
        new LatestRefreshListener(this).onRefresh();
        return view;
    }
}
