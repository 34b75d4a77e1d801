/*
 * Recycler adapter over one shared items list that mixes row kinds: a StatusItem banner at
 * position 0, null entries shown as progress rows, ImageItem rows, and View entries embedded as ad
 * rows. getItemViewType classifies each entry, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it. Image rows store their position in tags for their click and
 * delete handlers. deleteImage posts a request whose listeners dismiss deleteDialog and, on
 * success, remove the entry from items.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;

import renlerel.status.ActionCallback;
import renlerel.status.App;
import renlerel.status.StatusItem;
import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

public class GalleryAdapter extends RecyclerView.Adapter {
    final int itemLimit = 21;
    ActionCallback adListener;
    App app;
    Context context;
    String categoryId;
    /**
     * getItemViewType returns one of these type codes, and onCreateViewHolder branches on them.
     */
    private final int itemType = 1;
    private final int progressType = 0;
    private final int adType = 2;
    private final int bannerType = 3;
    /**
     * Paging fields kept next to the load-more scroll listener attached in the constructor;
     * stopLoading clears loading.
     */
    int visibleThreshold = 5;
    int lastVisibleItem;
    int visibleItemCount;
    boolean loading;
    /**
     * Entries may be ImageItem, StatusItem, View or null. DeleteResponseListener removes entries
     * from this list directly.
     */
    ArrayList<Object> items;

    /**
     * Created by deleteImage and dismissed by the delete response or error listener.
     */
    ProgressDialog deleteDialog;

    public GalleryAdapter(Context context, ArrayList<Object> items, RecyclerView recyclerView, String categoryId) {
        this.items = items;
        this.context = context;
        this.categoryId = categoryId;
        this.app = App.getInstance();
        // Only linear layout managers, grid ones included since they extend LinearLayoutManager,
        // get the load-more listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
        }
    }

    /**
     * Builds a house banner. With no status items, it shows the bundled banner with a default
     * click handler. Otherwise it picks a random status item, shows the bundled image until Glide
     * loads the item's image, and opens the item's title link on tap.
     */
    View createBannerView() {
        ArrayList<StatusItem> statusList = this.app.getStatusList();
        // This check is required because Random.nextInt throws when its bound is zero.
        if (statusList.size() <= 0) {
            ImageView imageView = new ImageView(this.context);
            imageView.setImageResource(R.mipmap.hindi_banner);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(new DefaultBannerClickListener(this));
            return imageView;
        }
        StatusItem statusItem = statusList.get(new Random().nextInt(statusList.size()));
        Log.d("bnr", "url=" + statusItem.getImageUrl());
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(R.mipmap.hindi_banner);
        imageView.setAdjustViewBounds(true);
        Glide.with(this.context).load(statusItem.getImageUrl()).into(imageView);
        imageView.setOnClickListener(new BannerLinkClickListener(this, statusItem));
        return imageView;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters. A StatusItem counts as the banner only at position 0. Null
        // is tested before instanceof, so null maps to a progress row. Any other non-ImageItem,
        // such as a View or a later StatusItem, becomes an ad row.
        return position == 0 && (this.items.get(position) instanceof StatusItem) ? bannerType : this.items.get(position) == null ? progressType : this.items.get(position) instanceof ImageItem ? itemType : adType;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setAdListener(ActionCallback actionCallback) {
        this.adListener = actionCallback;
    }

    void deleteImage(String imageId, int position) {
        String url = this.app.getBaseUrl()+"dp2020/api/delete_image.php";
        com.android.volley.RequestQueue requestQueue = this.app.getRequestQueue();
        // Fully expires any cached entry for this URL before posting.
        requestQueue.getCache().invalidate(url, true);
        DeleteImageRequest deleteImageRequest = new DeleteImageRequest(this, Request.Method.POST, url, new DeleteResponseListener(this, position), new DeleteErrorListener(this), imageId);
        // The first attempt has a 30 000 ms timeout and there is at most one retry. With a backoff
        // multiplier of 1, Volley doubles the retry's timeout to 60 000 ms.
        deleteImageRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        this.app.addToRequestQueue(deleteImageRequest);
        // The dialog is not cancelable, so it stays up until a response or error listener
        // dismisses it.
        this.deleteDialog = ProgressDialog.show(this.context, "Deleting File", "Please wait...", false, false);
        this.deleteDialog.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == itemType) {
            holder = new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_upload_item, viewGroup, false));
        } else if (viewType == progressType) {
            holder = new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false));
        } else if (viewType == bannerType) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_banner, viewGroup, false));
        } else {
            return new BannerContainerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_container, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ImageItem imageItem = (ImageItem) items.get(position);
            // The loading drawable serves as both placeholder and error image. The card and delete
            // button then get the position as a tag for their handlers.
            Glide.with(context).load(imageItem.getImageUrl()).placeholder(R.drawable.loading).error(R.drawable.loading).into(((ItemViewHolder) holder).thumbnail);
            ((ItemViewHolder) holder).categoryText.setText(imageItem.getCategoryName());
            ((ItemViewHolder) holder).downloadsText.setText(imageItem.getDownloads()+" Downloads");
            ((ItemViewHolder) holder).cardView.setTag(position);
            ((ItemViewHolder) holder).cardView.setOnClickListener(new FeedImageClickListener(this));
            ((ItemViewHolder) holder).deleteButton.setTag(position);
            ((ItemViewHolder) holder).deleteButton.setOnClickListener(new DeleteImageDialog(this));
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof BannerContainerHolder) {
            BannerContainerHolder bannerContainerHolder = (BannerContainerHolder) holder;
            // An ad row's list entry is itself a View, and it is moved into this holder's
            // container.
            View view = (View) items.get(position);
            ViewGroup viewGroup = (ViewGroup) bannerContainerHolder.itemView;
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            // A View can have only one parent, and addView throws if the child is still attached
            // elsewhere.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // a view tagged "-1" stands for an ad that could not be shown; a house banner takes its place
            if (view.getTag() != null && view.getTag().toString().equalsIgnoreCase("-1")) {
                viewGroup.addView(createBannerView());
            } else {
                viewGroup.addView(view);
            }
        } else if (holder instanceof BannerViewHolder) {
            // Rechecked so that the row is left unbound when the entry is no longer a StatusItem.
            if (this.items.size() > 0 && (this.items.get(position) instanceof StatusItem)) {
                Glide.with(this.context).load(((StatusItem) this.items.get(position)).getImageUrl()).placeholder(R.drawable.loading_banner).error(R.drawable.loading_banner).into(((BannerViewHolder) holder).adView);
                // ItemLinkClickListener reads this tag back to find the banner item.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(new ItemLinkClickListener(this, holder));
            }
        }
    }

    /**
     * Holder for null entries; its bar is set to indeterminate on bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View cardView;
        public final ImageView thumbnail,deleteButton;
        TextView downloadsText, categoryText;

        public ItemViewHolder(View view) {
            super(view);
            this.cardView = view;
            this.thumbnail = view.findViewById(R.id.imageView);
            this.deleteButton=view.findViewById(R.id.delete);
            this.categoryText = view.findViewById(R.id.category);
            this.downloadsText = view.findViewById(R.id.downloads);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView adView;

        BannerViewHolder(View view) {
            super(view);
            this.adView = view.findViewById(R.id.ad_card_view);
        }
    }

    /**
     * Its root view group is cleared and refilled with an ad or banner view on every bind.
     */
    public class BannerContainerHolder extends RecyclerView.ViewHolder {
        BannerContainerHolder(View view) {
            super(view);
        }
    }
}
