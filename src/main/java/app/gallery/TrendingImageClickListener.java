/*
 * Opens the full-screen view for a tapped trending tile. The tag gives the position, and only a
 * position inside the adapter's current list is handed to the app object before FullScreenActivity
 * starts.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import renlerel.status.FullScreenActivity;

import app.model.ImageItem;

class TrendingImageClickListener implements View.OnClickListener {
    final TrendingImageAdapter holder;

    TrendingImageClickListener(TrendingImageAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        // With 4 items the last index is 3, so a tag of 4 shows the toast instead; a tag set at an
        // earlier bind can point past a list that has since become shorter.
        if (position > this.holder.items.size() - 1) {
            Toast.makeText(this.holder.context, "Please refresh page. Some error occured", Toast.LENGTH_SHORT).show();
            return;
        }

        TrendingImageAdapter trendingImageAdapter = this.holder;
        trendingImageAdapter.app.setCallback((ImageItem) trendingImageAdapter.items.get(position));
        Intent intent = new Intent(this.holder.context, FullScreenActivity.class);
        this.holder.context.startActivity(intent);
    }
}
