package renlerel.status;

/**
 * Called by the list adapters' scroll listeners when the next page should be loaded.
 */
public interface ActionCallback {
    void onLoadMore();
}
