/*
 * Shows a list of ImageItem thumbnails. Each bind stores the item in its holder and loads the
 * image URL with Glide, using the loading drawable as both placeholder and error image. It then
 * tags the row root with its position for a new RelatedImageClickListener, which opens the
 * full-screen view.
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

public class RelatedImageAdapter extends RecyclerView.Adapter<RelatedImageAdapter.RelatedImageHolder> {
    List<ImageItem> items;
    Context context;
    App app;

    public RelatedImageAdapter(List<ImageItem> items, Context context) {

        this.items = items;
        this.context = context;
        this.app = App.getInstance();
    }

    @Override
    public void onBindViewHolder(RelatedImageHolder relatedHolder, int i) {


        // Keeps the bound item on the holder; the click listener reads the item from the adapter's
        // list by tag position instead.
        relatedHolder.item = items.get(i);
        RequestBuilder<Drawable> dr = Glide.with(context)
                .load(items.get(i).getImageUrl())
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading);
        dr.thumbnail(0.1f);
        dr.into(relatedHolder.image);

        // The position is stored as an Integer tag and parsed back from its string form on click.
        relatedHolder.root.setTag(i);
        relatedHolder.root.setOnClickListener(new RelatedImageClickListener(this));
    }

    @Override
    public RelatedImageHolder onCreateViewHolder(ViewGroup viewGroup, int t) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.related_image_item, viewGroup, false);
        return new RelatedImageHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only swaps the list reference; the RecyclerView sees the change after the caller invokes a
     * notify method.
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
    }

    /**
     * root is the whole row, and it carries the position tag and the click listener.
     */
    public class RelatedImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View root;
        public ImageItem item;

        public RelatedImageHolder(View view) {
            super(view);

            root = view;
            image = view.findViewById(R.id.imageView);

        }

    }
}
