package renlerel.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryActivity activity;

    CategoryRefreshListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Makes the next successful response clear the list and reload from the first page.
        activity.sortChanged = true;
        activity.offset = 0;
        activity.loadPage(activity.categoryId, 0, AppConfig.adStartIndex);
    }
}
