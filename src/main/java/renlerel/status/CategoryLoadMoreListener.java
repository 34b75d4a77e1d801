/*
 * Requests the next category page from the current offset when the list asks for more, unless
 * loadingMore shows that a short page already ended the list.
 */
package renlerel.status;

import android.util.Log;

class CategoryLoadMoreListener implements ActionCallback {

    final CategoryActivity activity;
    CategoryLoadMoreListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loadingMore) return;
        Log.d("latest", "start="+activity.offset);
        activity.loadPage(activity.categoryId,activity.offset,AppConfig.adStartIndex);
    }
}
