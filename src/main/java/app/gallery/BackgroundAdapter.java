/*
 * Recycler adapter that shows ten background images bundled in the app's assets and reports taps.
 * Each bound card gets a BackgroundClickListener holding its position. That listener passes the
 * position to the OnBackgroundClickListener given to setClickListener, so setClickListener must be
 * called before any card is tapped.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import renlerel.status.App;
import renlerel.dp.status.whatsapp.R;

import com.bumptech.glide.Glide;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    Context context;
    App app;

    /**
     * These are asset file names under the bg folder. The item count and the modulo in binding
     * both follow this array's length.
     */
    String[] backgrounds = new String[]{
            "bg1.jpg","bg2.jpg","bg3.jpg","bg4.jpg","bg5.jpg","bg6.jpg","bg7.jpg","bg8.jpg","bg9.jpg","bg10.jpg"
    };
    OnBackgroundClickListener clickListener;

    public BackgroundAdapter(Context context) {
        this.context = context;
        this.app = App.getInstance();
    }

    public void setClickListener(OnBackgroundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder backgroundViewHolder, int i) {
        // The modulo keeps the index inside the array. Because the count equals the array length,
        // position i maps to itself: position 3 loads bg4.jpg.
        Glide.with(this.context).load("file:///android_asset/bg/"+backgrounds[i % backgrounds.length]).into(backgroundViewHolder.image);
        backgroundViewHolder.card.setTag(Integer.valueOf(i));
        backgroundViewHolder.card.setOnClickListener(new BackgroundClickListener(this, i));
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_image_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.backgrounds.length;
    }

    public interface OnBackgroundClickListener {
        void onBackgroundClick(int i);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final View card;
        public final ImageView image;

        public BackgroundViewHolder(View view) {
            super(view);
            this.card = view;
            this.image = view.findViewById(R.id.imageView);
        }
    }
}
