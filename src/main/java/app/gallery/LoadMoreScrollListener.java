/*
 * Requests more data as a GalleryAdapter list nears its end. Each scroll copies the item count and
 * the last visible position into the adapter. When not already loading, and the count is at most
 * the last visible position plus the threshold, it calls onLoadMore and sets loading, so later
 * scrolls wait until the flag is cleared.
 */
package app.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final GalleryAdapter feed;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(GalleryAdapter feed, LinearLayoutManager layoutManager) {
        this.feed = feed;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        feed.visibleItemCount = layoutManager.getItemCount();
        feed.lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // With 20 items and a threshold of 5, this fires once the last visible position reaches
        // 15. loading is set even when no listener is registered.
        if (!feed.loading && feed.visibleItemCount <= feed.lastVisibleItem + feed.visibleThreshold) {
            if (feed.adListener != null) {
                feed.adListener.onLoadMore();
            }
            feed.loading = true;
        }
    }
}
