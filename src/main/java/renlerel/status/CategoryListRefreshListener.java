/*
 * Swipe-to-refresh handler for a category fragment: each pull reloads the category list through
 * the fragment's loadCategories.
 */
package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CategoryFragment fragment;

    CategoryListRefreshListener(CategoryFragment categoryFragment){
        fragment = categoryFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCategories();
    }
}
