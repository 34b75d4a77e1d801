package app.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Adapter over a mixed list: a StatusItem at index 0 is the top banner, null is a progress row, an
 * ImageItem is an upload, and anything else is cast to a View and shown as an ad.
 */
public class GalleryAdapter extends RecyclerView.Adapter {
    final int itemLimit = 21;
    ActionCallback adListener;
    App app;
    Context context;
    String categoryId;
    private final int itemType = 1;
    private final int progressType = 0;
    private final int adType = 2;
    private final int bannerType = 3;
    int visibleThreshold = 5;
    int lastVisibleItem;
    int visibleItemCount;
    boolean loading;
    /**
     * Stored by reference, so the caller and this adapter change the same list.
     */
    ArrayList<Object> items;

    ProgressDialog deleteDialog;

    public GalleryAdapter(Context context2, ArrayList<Object> arrayList, RecyclerView recyclerView, String str) {
        this.items = arrayList;
        this.context = context2;
        this.categoryId = str;
        this.app = App.getInstance();
        // Infinite scroll is attached only for a LinearLayoutManager; GridLayoutManager extends it
        // and qualifies too.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
        }
    }

    /**
     * Builds a house banner: a random StatusItem when the app has any, otherwise the bundled
     * image, which also serves as the placeholder while the remote image loads.
     */
    View createBannerView() {
        ArrayList<StatusItem> statusList = this.app.getStatusList();
        // With an empty status list nextInt would throw, so this branch returns first.
        if (statusList.size() <= 0) {
            ImageView imageView = new ImageView(this.context);
            imageView.setImageResource(R.mipmap.hindi_banner);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(new DefaultBannerClickListener(this));
            return imageView;
        }
        StatusItem statusItem = statusList.get(new Random().nextInt(statusList.size()));
        Log.d("bnr", "url=" + statusItem.getImageUrl());
        ImageView imageView2 = new ImageView(this.context);
        imageView2.setImageResource(R.mipmap.hindi_banner);
        imageView2.setAdjustViewBounds(true);
        Glide.with(this.context).load(statusItem.getImageUrl()).into(imageView2);
        imageView2.setOnClickListener(new BannerLinkClickListener(this, statusItem));
        return imageView2;
    }

    public void stopLoading() {
        this.loading = false;
    }

    // 3 = top banner, 0 = progress row, 1 = uploaded image, 2 = ad container
    @Override
    public int getItemViewType(int i) {
        return i == 0 && (this.items.get(i) instanceof StatusItem) ? 3 : this.items.get(i) == null ? 0 : this.items.get(i) instanceof ImageItem ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setAdListener(ActionCallback actionCallback) {
        this.adListener = actionCallback;
    }

    void deleteImage(String str, int i) {
        String str2 = this.app.getBaseUrl()+"dp2020/api/delete_image.php";
        com.android.volley.RequestQueue requestQueue = this.app.getRequestQueue();
        // Expires any cached reply for this URL so the delete goes to the server.
        requestQueue.getCache().invalidate(str2, true);
        DeleteImageRequest deleteImageRequest = new DeleteImageRequest(this, 1, str2, new DeleteResponseListener(this, i), new DeleteErrorListener(this), str);
        // 30000 ms timeout, one retry, backoff multiplier 1.0, so the second try also waits 30000
        // ms.
        deleteImageRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        this.app.addToRequestQueue(deleteImageRequest);
        // When called on the main thread, the dialog is assigned before either listener can run,
        // since Volley delivers results on the main thread.
        this.deleteDialog = ProgressDialog.show(this.context, "Deleting File", "Please wait...", false, false);
        this.deleteDialog.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder xVar;
        if (i == 1) {
            xVar = new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_upload_item, viewGroup, false));
        } else if (i == 0) {
            xVar = new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false));
        } else if (i == 3) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_banner, viewGroup, false));
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            new ProgressViewHolder(inflate);
            return new BannerContainerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_container, viewGroup, false));
        }
        return xVar;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int i) {
        if (xVar instanceof ItemViewHolder) {
            ImageItem imageItem = (ImageItem) items.get(i);
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(context).load(imageItem.getImageUrl()).placeholder(R.drawable.loading)).error(R.drawable.loading)).into(((ItemViewHolder) xVar).thumbnail);
            ((ItemViewHolder) xVar).categoryText.setText(imageItem.getCategoryName());
            ((ItemViewHolder) xVar).downloadsText.setText(imageItem.getDownloads()+" Downloads");
            ((ItemViewHolder) xVar).cardView.setTag(Integer.valueOf(i));
            ((ItemViewHolder) xVar).cardView.setOnClickListener(new FeedImageClickListener(this));
            ((ItemViewHolder) xVar).deleteButton.setTag(Integer.valueOf(i));
            ((ItemViewHolder) xVar).deleteButton.setOnClickListener(new DeleteImageDialog(this));
        } else if (xVar instanceof ProgressViewHolder) {
            ((ProgressViewHolder) xVar).progressBar.setIndeterminate(true);
        } else if (xVar instanceof BannerContainerHolder) {
            BannerContainerHolder bannerContainerHolder = (BannerContainerHolder) xVar;
            View view = (View) items.get(i);
            ViewGroup viewGroup = (ViewGroup) bannerContainerHolder.itemView;
            // A recycled container may still hold the previous view.
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            // A View can have only one parent; adding it while attached elsewhere throws
            // IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // a view tagged "-1" stands for an ad that could not be shown; a house banner takes its place
            if (view.getTag() != null && view.getTag().toString().equalsIgnoreCase("-1")) {
                viewGroup.addView(createBannerView());
            } else {
                viewGroup.addView(view);
            }
        } else if (xVar instanceof BannerViewHolder) {
            // Binds only when index 0 really holds a StatusItem.
            if (this.items.size() > 0 && (this.items.get(i) instanceof StatusItem)) {
                ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(this.context).load(((StatusItem) this.items.get(i)).getImageUrl()).placeholder(R.drawable.loading_banner)).error(R.drawable.loading_banner)).into(((BannerViewHolder) xVar).adView);
                // ItemLinkClickListener reads this tag to find the StatusItem.
                xVar.itemView.setTag(Integer.valueOf(i));
                xVar.itemView.setOnClickListener(new ItemLinkClickListener(this, xVar));
            }
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View cardView;
        public final ImageView thumbnail,deleteButton;
        TextView downloadsText, categoryText;

        public ItemViewHolder(View view) {
            super(view);
            this.cardView = view;
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.deleteButton=(ImageView) view.findViewById(R.id.delete);
            this.categoryText = (TextView) view.findViewById(R.id.category);
            this.downloadsText = (TextView) view.findViewById(R.id.downloads);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView adView;

        BannerViewHolder(View view) {
            super(view);
            this.adView = (ImageView) view.findViewById(R.id.ad_card_view);
        }
    }

    public class BannerContainerHolder extends RecyclerView.ViewHolder {
        BannerContainerHolder(View view) {
            super(view);
        }
    }
}
