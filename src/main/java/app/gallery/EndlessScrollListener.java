/*
 * Pages a feed during scrolling. Each scroll copies the layout's item count and last visible
 * position into the feed. When the end is near, it calls the feed's load-more callback if one is
 * set and raises the feed's loading flag, which blocks further calls while it stays true.
 */
package app.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {
    final FeedActivity feed;
    final LinearLayoutManager layoutManager;

    EndlessScrollListener(FeedActivity feedActivity, LinearLayoutManager linearLayoutManager) {
        this.feed = feedActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.feed.visibleItemCount = this.layoutManager.getItemCount();
        this.feed.lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
        // With 20 items and a threshold of 5, this fires once the last visible position reaches
        // 15.
        if (!this.feed.loading && this.feed.visibleItemCount <= this.feed.lastVisibleItem + this.feed.visibleThreshold) {
            if (this.feed.adListener != null) {
                this.feed.adListener.onLoadMore();
            }
            this.feed.loading = true;
        }
    }
}
