package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import renlerel.status.StatusItem;

/**
 * Opens the link of the banner row whose position was stored as a tag on the holder's itemView
 * when it was bound.
 */
class ItemLinkClickListener implements View.OnClickListener{
    final GalleryAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemLinkClickListener(GalleryAdapter galleryAdapter, RecyclerView.ViewHolder holder) {
        this.adapter = galleryAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The StatusItem's title is parsed as the URL; the item is looked up at click time.
        adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((((StatusItem) adapter.items.get(Integer.parseInt(holder.itemView.getTag().toString()))).getTitle()))));
    }
}
