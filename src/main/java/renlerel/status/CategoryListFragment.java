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
import common.model.Category;

public class CategoryListFragment extends b.k.a.h {

  public CategoryListFragment(){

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
  public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);
    app=App.getInstance();
  }
  /**
   * Makes a fragment instance start at most one load from j; it is set only after loadCategories
   * returns.
   */
  private boolean loadRequested=false;
  @Override
  public void j(boolean visible) {
    super.j(true);
    if(U()){

      // Loads only when j reports visible and nothing has been requested yet, so hiding and
      // showing the page again does not fetch again.
      if(visible && !loadRequested){
        loadCategories();
        loadRequested=true;
      }
      Log.d("main","cat trending dp");

    }

  }
  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_item_list, container, false);


    moveToTopButton= (FloatingActionButton) view.findViewById(R.id.movetotop);
     swipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

    swipeRefreshLayout.setOnRefreshListener(new CategoryListRefreshListener(this));


    CategoryScroller smoothScrollerTop=new CategoryScroller(this,e());


    recyclerView= (RecyclerView) view.findViewById(R.id.list);
      GridLayoutManager layoutmanager = new GridLayoutManager(e(), spanCount);
    recyclerView.setLayoutManager(layoutmanager);


      DisplayMetrics metrics = new DisplayMetrics();
      e().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = metrics.widthPixels;

        adapter=new CategoryAdapter( categories,e());
       recyclerView.setAdapter(adapter);



        moveToTopButton.setOnClickListener(new MoveToTopClickListener(this,smoothScrollerTop,layoutmanager));


      moveToTopButton.b();


    return view;


  }

  /**
   * Needs a to have run first, since swipeRefreshLayout is assigned there. categories is the list
   * the adapter was built with, so clearing it empties the adapter's data until the response
   * listener runs.
   */
  void loadCategories(){
    swipeRefreshLayout.setRefreshing(true);
    categories.clear();



    Log.d("app","package="+app.getPackageName());
    Log.d("app","Key="+app.getHashKey());

    String url=app.getBaseUrl()+"dp2020/api/categories.php";

    // With false, Volley keeps the cached entry usable but marks it as needing a refresh, so this
    // POST goes back to the server.
    app.getRequestQueue().getCache().invalidate(url,false);
    ParamStringRequest request = new ParamStringRequest(this, com.android.volley.Request.Method.POST, url, new CategoriesResponseListener(this), new RefreshErrorListener(this));
    app.addToRequestQueue(request);
    // 12000 ms timeout, one retry and multiplier 1.0: the retry's timeout grows to 12000 + 12000 ×
    // 1.0 = 24000 ms, so up to about 36 s before RefreshErrorListener fires.
    request.setRetryPolicy(new DefaultRetryPolicy(12000,1,1.0f));

  }
}
