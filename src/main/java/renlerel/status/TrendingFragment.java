package renlerel.status;

import android.os.Bundle;
import android.util.DisplayMetrics;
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

import java.util.ArrayList;

import app.gallery.TrendingCategoryAdapter;
import app.model.CategoryItem;
import renlerel.dp.status.whatsapp.R;

/**
 * Page 2: the trending categories, each row a horizontal strip of its images.
 */
public class TrendingFragment extends Fragment {
    SwipeRefreshLayout swipeRefresh;
    ArrayList<CategoryItem> items = new ArrayList<>();
    TrendingCategoryAdapter adapter;
    App app;
    boolean fromCache;
    private boolean loadRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = App.getInstance();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Loads once, the first time the page is shown.
        if (isAdded() && visible && !loadRequested) {
            loadTrending();
            loadRequested = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        FloatingActionButton moveToTop = view.findViewById(R.id.movetotop);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new TrendingListRefreshListener(this));

        RecyclerView recyclerView = view.findViewById(R.id.list);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // Three square cells fit across the screen.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adapter = new TrendingCategoryAdapter(getActivity(), items, metrics.widthPixels / 3);
        recyclerView.setAdapter(adapter);

        moveToTop.setOnClickListener(new ScrollOnClickListener(this, new TrendingListScroller(this, getActivity()), layoutManager));
        moveToTop.show();
        return view;
    }

    void loadTrending() {
        swipeRefresh.setRefreshing(true);
        String url = app.getBaseUrl() + "dp2020/api/trendingcategories.php";
        app.getRequestQueue().getCache().invalidate(url, true);
        Request<String> request = new TrendingListRequest(this, Request.Method.POST, url, new DataResponseListener(this), new TrendingListErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(18000, 1, 1.0f));
        app.addToRequestQueue(request);
    }
}
