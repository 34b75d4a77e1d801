package renlerel.status;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import renlerel.dp.status.whatsapp.R;
import app.gallery.CategoryAdapter;
import app.model.Category;

public class CategoryFragment extends androidx.fragment.app.Fragment {

  public CategoryFragment(){

  }

  private int spanCount=2;
  private RecyclerView recyclerView;
  com.google.android.material.floatingactionbutton.FloatingActionButton moveToTopButton;
   CategoryAdapter adapter;
  App app;
   SwipeRefreshLayout swipeRefreshLayout;
  ArrayList<Category> categories=new ArrayList<>();
  boolean refreshed;
  boolean pending=false;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app=App.getInstance();
  }
  /**
   * Makes a fragment instance start at most one load from setUserVisibleHint; it is set only after loadCategories
   * returns.
   */
  private boolean loadRequested=false;
  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    if(isAdded()){

      // Loads only when setUserVisibleHint reports visible and nothing has been requested yet, so hiding and
      // showing the page again does not fetch again.
      if(visible && !loadRequested){
        loadCategories();
        loadRequested=true;
      }
      Log.d("main","cat trending dp");

    }

  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_item_list, container, false);


    moveToTopButton= view.findViewById(R.id.movetotop);
     swipeRefreshLayout= view.findViewById(R.id.swipeRefreshLayout);

    swipeRefreshLayout.setOnRefreshListener(new CategoryListRefreshListener(this));


    CategoryScroller smoothScrollerTop=new CategoryScroller(this,getActivity());


    recyclerView= view.findViewById(R.id.list);
      GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(), spanCount);
    recyclerView.setLayoutManager(layoutmanager);


      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = metrics.widthPixels;

        adapter=new CategoryAdapter( categories,getActivity());
       recyclerView.setAdapter(adapter);



        moveToTopButton.setOnClickListener(new MoveToTopClickListener(this,smoothScrollerTop,layoutmanager));


      moveToTopButton.show();


    return view;


  }

  /**
   * Needs onCreateView to have run first, since swipeRefreshLayout is assigned there. categories is the list
   * the adapter was built with, so clearing it empties the shown list until the response listener
   * runs.
   */
  void loadCategories(){
    swipeRefreshLayout.setRefreshing(true);
    categories.clear();
    adapter.notifyDataSetChanged();



    Log.d("app","package="+app.getPackageName());
    Log.d("app","Key="+app.getHashKey());

    String url=app.getBaseUrl()+"dp2020/api/categories.php";

    // With false, Volley keeps the cached entry usable but marks it as needing a refresh, so this
    // POST goes back to the server.
    app.getRequestQueue().getCache().invalidate(url,false);
    CategoriesRequest request = new CategoriesRequest(this, com.android.volley.Request.Method.POST, url, new CategoriesResponseListener(this), new RefreshErrorListener(this));
    // 12000 ms timeout, one retry and multiplier 1.0: the retry's timeout grows to 12000 + 12000 ×
    // 1.0 = 24000 ms, so up to about 36 s before RefreshErrorListener fires.
    request.setRetryPolicy(new DefaultRetryPolicy(12000,1,1.0f));
    app.addToRequestQueue(request);

  }
}
