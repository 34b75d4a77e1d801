/*
 * Fragment that lists the categories for the chosen language from a local database in a two-column
 * grid. onCreate reads the saved language and opens the DataAdapter, which onDestroy closes.
 * onCreateView builds the grid, the adapter, the spinner preset and the move-to-top button. The
 * categories are read from the store the first time the fragment becomes visible, and only then is
 * the spinner's selection listener attached.
 */
package renlerel.status;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.StatusCategoryAdapter;

import app.model.Category;

import renlerel.dp.status.whatsapp.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class LanguageCategoryFragment extends Fragment {

    SwipeRefreshLayout swipeRefresh;
    Spinner languageSpinner;
    RecyclerView recyclerView;
    private int spanCount=2;
    ArrayList<Category> categories = new ArrayList<>();
    StatusCategoryAdapter adapter;
    FloatingActionButton moveToTop;
    boolean loading = false;
    DataAdapter store;
    App app;
    SharedPreferences prefs;
    String language;
    /**
     * Set after the first read, so later visibility changes neither reload the list nor attach the
     * listener again.
     */
    private boolean languageLoaded=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = App.getInstance();
        prefs = app.getPrefs();
        // Uses "english" when pref_lang was never saved.
        language=prefs.getString("pref_lang","english");
        store = new DataAdapter(getActivity());
        // The database stays open for the fragment's whole life and is closed in onDestroy.
        store.openDatabase();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        store.close();
    }

    @Override
    public void setUserVisibleHint(boolean menuVisible) {
        super.setUserVisibleHint(menuVisible);
        // Visibility hints can arrive while the fragment is not attached; isAdded skips those
        // calls.
        if (isAdded())
        {
            if(menuVisible && !languageLoaded){
                // The store returns a new list, which replaces the field and is handed to the
                // adapter.
                categories=store.getCategories(language);
                adapter.setItems(categories);
                adapter.notifyDataSetChanged();
                languageLoaded=true;
                // Attached only after the first load, so it handles the language choices made
                // after that.
                languageSpinner.setOnItemSelectedListener(new CategoryLanguageSelectedListener(this));
            }
            Log.d("main","cat trending dp");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_status_category, container, false);
        moveToTop = view.findViewById(R.id.movetotop);
        languageSpinner=view.findViewById(R.id.language);
        // "english" maps to position 0, and any other saved language shows position 1.
        if(language.equals("english"))
            languageSpinner.setSelection(0);
        else
            languageSpinner.setSelection(1);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new LanguageRefreshListener(this));
        final LanguageScroller scroller = new LanguageScroller(this, getActivity());

        recyclerView = view.findViewById(R.id.list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The adapter starts with the empty list and the saved language; the list is filled on
        // first visibility.
        adapter = new StatusCategoryAdapter(categories, getActivity(),language);
        recyclerView.setAdapter(adapter);
        moveToTop.setOnClickListener(new LanguageMoveToTopListener(this,scroller,gridLayoutManager));
        moveToTop.show();
        return view;
    }
}
