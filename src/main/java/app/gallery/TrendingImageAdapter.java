/*
 * Binds square image tiles for one trending category. Each bind stores the item on its holder and
 * loads the image URL with Glide, using the loading drawable as both placeholder and error image.
 * It then sets width and height to imageSize and tags the root with the position for a
 * TrendingImageClickListener, which opens the full-screen view.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import renlerel.status.App;
import renlerel.dp.status.whatsapp.R;

import app.model.ImageItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class TrendingImageAdapter  extends RecyclerView.Adapter<TrendingImageAdapter.TrendingImageViewHolder> {
    List<ImageItem> items;
    Context context;
    App app;
    int imageSize;

    public TrendingImageAdapter(List<ImageItem> items, Context context, int imageSize) {

        this.items = items;
        this.context = context;
        this.app = App.getInstance();
        this.imageSize = imageSize;
    }

    @Override
    public void onBindViewHolder(TrendingImageViewHolder trendingHolder, final int i) {
        // Kept on the holder for reference; the click listener reads the item from the adapter
        // list by tag position instead.
        trendingHolder.trendingItem = items.get(i);

        RequestBuilder<Drawable> dr = Glide.with(context)
                .load(items.get(i).getImageUrl())
                .placeholder(R.drawable.loading);
        dr.thumbnail(0.1f);
        dr.error(R.drawable.loading)
                .into(trendingHolder.image);

        // The existing layout params are changed in place to imageSize on both sides, giving a
        // square tile; with imageSize 300, each tile is 300 by 300 pixels.
        trendingHolder.image.getLayoutParams().height = imageSize;
        trendingHolder.image.getLayoutParams().width = imageSize;
        trendingHolder.root.setTag(i);
        trendingHolder.root.setOnClickListener(new TrendingImageClickListener(this));


    }

    @Override
    public TrendingImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int t) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_trending, viewGroup, false);

        return new TrendingImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * root is the tile view that carries the position tag and the click listener.
     */
    public class TrendingImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View root;
        public ImageItem trendingItem;

        public TrendingImageViewHolder(View view) {
            super(view);

            root = view;
            image = view.findViewById(R.id.imageView);

        }
    }



}
