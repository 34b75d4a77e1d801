/*
 * Adapts one mixed list for a RecyclerView feed. getItemViewType picks a row kind from each entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder according
 * to its class. Image and banner rows store their position in the root view's tag and get a new
 * click listener object on each bind. Ad rows either insert a prepared View from the list or, when
 * that View is tagged "-1", build and load a banner AdView in its place. setLoaded and
 * setOnLoadMoreListener only set the loading flag and the stored callback.
 */
package app.gallery;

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

import renlerel.status.App;
import renlerel.status.AppConfig;
import renlerel.status.ActionCallback;
import renlerel.status.StatusItem;
import renlerel.dp.status.whatsapp.R;

import app.model.ImageItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Feed adapter mixing four row kinds in one list. A StatusItem at position 0 is the banner row, a
 * null entry is the loading row, an ImageItem is an image row, and any other object is shown as an
 * ad view.
 */
public class FeedActivity extends RecyclerView.Adapter {
    int visibleThreshold = 5;
    /**
     * Row kind codes returned by getItemViewType and switched on in onCreateViewHolder; the four
     * values 0 to 3 must stay distinct.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_PROGRESS = 0;
    /**
     * Entries decide the row kind: null gives a loading row, an ImageItem gives an image row, and
     * a StatusItem at index 0 gives the banner; every other entry is cast to View when bound, so
     * it must be one.
     */
    ArrayList<Object> items;
    private final int TYPE_AD = 2;
    Context context;
    App app;
    ActionCallback adListener;
    private final int TYPE_BANNER = 3;
    /**
     * Cleared by setLoaded; nothing in this class sets it to true.
     */
    boolean loading;
    int visibleItemCount, lastVisibleItem;
    final int adFrequency = 21;
    int adCounter = 5;

    /**
     * The list is kept by reference, so later changes to it appear after a notify call. The
     * RecyclerView's layout manager must already be set: a null or non-linear manager fails the
     * instanceof check and no scroll listener is added, while GridLayoutManager passes as a
     * LinearLayoutManager subclass.
     */
    public FeedActivity(Context context1, ArrayList<Object> items, RecyclerView recyclerView) {
        this.items = items;
        context = context1;

        app = App.getInstance();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager));
        }

    }

    /**
     * Builds a standalone banner ImageView outside the holder flow. With no status items it shows
     * the bundled banner with a default click handler; otherwise it picks one item at random and
     * has Glide load that item's image, with the loading banner as placeholder.
     */
    View createBannerView() {
        View bannerView;
        ArrayList<StatusItem> bnrList = app.getStatusList();
        final int count = bnrList.size();
        // Guards Random.nextInt, which throws for a bound of zero; with count 3, nextInt returns
        // 0, 1 or 2, all valid indexes.
        if (count <= 0) {
            ImageView bannerImage = new ImageView(context);
            bannerImage.setImageResource(R.mipmap.hindi_banner);
            bannerImage.setAdjustViewBounds(true);
            bannerImage.setOnClickListener(new DefaultBannerClickListener(this));
            bannerView = bannerImage;
        } else {
            Random random = new Random();
            int position = random.nextInt(count);
            final StatusItem bnr = bnrList.get(position);

            Log.d("bnr", "url=" + bnr.getImageUrl());
            ImageView bannerImage = new ImageView(context);
            bannerImage.setImageResource(R.mipmap.hindi_banner);
            bannerImage.setAdjustViewBounds(true);

            RequestBuilder<Drawable> dr = Glide.with(context)
                    .load(bnr.getImageUrl())
                    .placeholder(R.drawable.loading_banner);
            dr.thumbnail(0.1f);
            dr.into(bannerImage);

            // The listener receives the chosen StatusItem, so each created banner keeps the item
            // it shows.
            bannerImage.setOnClickListener(new FeedBannerLinkClickListener(this, bnr));
            bannerView = bannerImage;

        }
        return bannerView;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner type applies only at position 0. A StatusItem anywhere else is neither null
        // nor an ImageItem, so it falls through to TYPE_AD.
        if(position == 0 && items.get(position) instanceof StatusItem) return TYPE_BANNER;
        if (items.get(position) == null) return TYPE_PROGRESS;
        if (items.get(position) instanceof ImageItem) return TYPE_ITEM;
        else {
            return TYPE_AD;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the callback in adListener; a later call replaces it and passing null clears it.
     */
    public void setOnLoadMoreListener(ActionCallback listener) {
        this.adListener = listener;
    }

    /**
     * The int parameter is the code from getItemViewType. Banner and ad holders are returned
     * directly, while image and loading holders fall through to the shared return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder vh = null;

        if (i == TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_item, viewGroup, false);
            vh = new ItemHolder(v);
        } else if (i == TYPE_PROGRESS) {
            View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .progress_item, viewGroup, false);

            vh = new ProgressHolder(v1);
        } else if (i == TYPE_BANNER) {
            View bv = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.recycler_view_banner, viewGroup, false);
            return new BannerCardHolder(bv);
        } else {
            View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .progress_item, viewGroup, false);
            vh = new ProgressHolder(v1);
            // The ad holder's root is cast to ViewGroup at bind time, so banner_container must
            // have a ViewGroup root.
            View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .banner_container, viewGroup, false);
            return new AdContainerHolder(v2);
        }
        return vh;


    }

    /**
     * Dispatches on the holder's class rather than on the view type, so the holder created for
     * position i decides how that entry is read.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemHolder) {


            // The cast holds because only ImageItem entries get the item view type.
            final ImageItem item = (ImageItem) items.get(i);
            // Besides loading the image, binding sets the category and download count and stores
            // position i in the root tag, which the click listener created here reads back.
            RequestBuilder<Drawable> dr = Glide.with(context)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.loading);


            dr.thumbnail(0.1f);
            // The error drawable matches the placeholder, so a failed load keeps showing the
            // loading image.
            dr.error(R.drawable.loading).into(((ItemHolder) viewHolder).image);


            ((ItemHolder) viewHolder).categoryText.setText(item.getCategoryName());
            ((ItemHolder) viewHolder).downloadsText.setText(item.getDownloads() + " Downloads");
            ((ItemHolder) viewHolder).root.setTag(i);
            ((ItemHolder) viewHolder).root.setOnClickListener(new FeedItemClickListener(this));

        } else if (viewHolder instanceof ProgressHolder) {
            ((ProgressHolder) viewHolder).progressBar.setIndeterminate(true);
        } else if (viewHolder instanceof AdContainerHolder) {
            AdContainerHolder adHolder = (AdContainerHolder) viewHolder;
            // Ad entries are Views built elsewhere, and one View can be bound into different
            // recycled containers over time.
            View nativeAdLayout = (View) items.get(i);
            ViewGroup adCardView = (ViewGroup) adHolder.itemView;
            // A recycled container may still hold the previous ad, so it is emptied before
            // anything is added.
            if (adCardView.getChildCount() > 0)
                adCardView.removeAllViews();
            // Android throws IllegalStateException when a View that still has a parent is added,
            // so the View is first detached from any earlier container.
            if (nativeAdLayout.getParent() != null) {
                ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
            }
            // A tag whose text is -1, in any letter case, marks a slot with no prepared ad. A new
            // large banner AdView is created, added and loaded instead, and the entry itself is
            // not shown.
            if (nativeAdLayout.getTag() != null && nativeAdLayout.getTag().toString()
                    .equalsIgnoreCase("-1")) {
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(AppConfig.admobInterstitialId);
                adCardView.addView(adView);
                // The listener receives the container, not the AdView.
                adView.setAdListener(new AdFailureListener(this, adCardView));
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppConfig.secretKey)
                        .addTestDevice("ed3e8d98-d93d-471e-b3da-b72a9de4b35a").build();
                adView.loadAd(adRequest);
            } else {
                adCardView.addView(nativeAdLayout);
            }
        } else if(viewHolder instanceof BannerCardHolder ) {
            // The image and click handler are bound only when the entry at i really is a
            // StatusItem.
            if (items.size() > 0) {
                if( items.get(i) instanceof StatusItem) {
                    RequestBuilder<Drawable> ddr = Glide.with(context)
                            .load(((StatusItem)(items.get(i))).getImageUrl())
                            .placeholder(R.drawable.loading_banner)
                            .error(R.drawable.loading_banner);
                    // After the Glide request, the root tag keeps position i, and the link click
                    // listener also receives this holder.
                    ddr.thumbnail(0.1f);
                    ddr.into(((BannerCardHolder)viewHolder).adImage);
                    ((BannerCardHolder)viewHolder).root.setTag(i);
                    ((BannerCardHolder)viewHolder).root.setOnClickListener(new FeedItemLinkClickListener(this , viewHolder));

                }

            }
        }

    }

    /**
     * Wraps the banner_container root; ad views are added to it and removed from it at bind time.
     */
    public class AdContainerHolder extends RecyclerView.ViewHolder {
        AdContainerHolder(View v) {
            super(v);
        }
    }

    /**
     * Static because it reads nothing from the adapter; progressBar is looked up once by id.
     */
    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);


        }
    }

    /**
     * Finds its views once so that binds reuse them; root is the whole row and carries the click
     * tag.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View root;
        TextView categoryText, downloadsText;

        public ItemHolder(View view) {
            super(view);

            root = view;

            image = view.findViewById(R.id.imageView);
            categoryText = view.findViewById(R.id.category);
            downloadsText = view.findViewById(R.id.downloads);

        }

    }

    /**
     * adImage is the ImageView with id ad_card_view, which receives the banner StatusItem's image.
     */
    public class BannerCardHolder extends RecyclerView.ViewHolder  {
        public ImageView adImage;
        View root;

        BannerCardHolder(View itemView) {
            super(itemView);
            root = itemView;
            adImage  = itemView.findViewById(R.id.ad_card_view);
        }

    }
}
