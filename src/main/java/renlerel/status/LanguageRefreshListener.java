/*
 * Handles pull-to-refresh for the language categories by reloading them for the current language
 * into the existing adapter. It stops the indicator at once, since the store returns its result
 * directly.
 */
package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class LanguageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LanguageCategoryFragment fragment;
    LanguageRefreshListener(LanguageCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onRefresh()
    {
        fragment.categories = fragment.store.getCategories(fragment.language);
        fragment.adapter.setItems(fragment.categories);
        fragment.adapter.notifyDataSetChanged();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
