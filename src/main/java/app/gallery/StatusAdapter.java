/*
 * Binds text status cards. Each StatusItem's text, with newlines removed, goes on a square text
 * area of imageSize pixels over a background image chosen by position, and the like button's icon
 * reflects the liked flag. The holder listens to the card and its four buttons and forwards each
 * click, with the clicked view and the adapter position, to one ItemClickListener. Save and share
 * buttons carry the text area as their tag, so a handler can reach it from the clicked button
 * alone.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import renlerel.dp.status.whatsapp.R;

import app.model.StatusItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    ArrayList<StatusItem> items = new ArrayList<>();
    /**
     * Asset file names under assets/bg. Binds pick one by position modulo 10, so position 13 gets
     * bg4.jpg and the pattern repeats every ten rows.
     */
    String[] backgrounds = new String[] {"bg1.jpg","bg2.jpg","bg3.jpg","bg4.jpg","bg5.jpg","bg6.jpg",
            "bg7.jpg","bg8.jpg","bg9.jpg","bg10.jpg"};
    Context context;
    ItemClickListener listener;
    int imageSize;

    public StatusAdapter(Context context, ArrayList<StatusItem> items, int imageSize) {
        this.context = context;
        this.items = items;
        this.imageSize = imageSize;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StatusViewHolder statusViewHolder, int i) {
        StatusItem item = items.get(i);

        String txt = item.getText();
        // Only newline characters are removed; carriage returns and other whitespace stay as they
        // are.
        txt = txt.replace("\n", "");
        statusViewHolder.placeName.setText(txt);

        // A liked value of 0 shows the blank heart; any other value shows the filled one.
        if (item.getLiked() == 0)
            statusViewHolder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap
                    .icon_heart_blank, 0, 0, 0);
        else
            statusViewHolder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap
                    .icon_heart, 0, 0, 0);

        statusViewHolder.saveButton.setTag(statusViewHolder.placeNameHolder);
        statusViewHolder.shareButton.setTag(statusViewHolder.placeNameHolder);

        // The params object is changed in place, then set again so the view requests a new layout
        // with the square size.
        ViewGroup.LayoutParams params = statusViewHolder.placeNameHolder.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        statusViewHolder.placeNameHolder.setLayoutParams(params);

        RequestBuilder<Drawable> dr =  Glide.with(context)
                .load("file:///android_asset/bg/" + backgrounds[i % backgrounds.length]);

        dr.thumbnail(0.1f);
        dr.into(statusViewHolder.background);


    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_status, viewGroup, false);

        return new StatusViewHolder(itemView);
    }

    public void setItems(ArrayList<StatusItem> items) {
        this.items = items;
    }

    /**
     * Receives the clicked view and the holder's adapter position; the receiver tells the actions
     * apart by the view.
     */
    public interface ItemClickListener {
        public void onItemClick(View v, int pos);
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView placeName;
        public LinearLayout placeNameHolder;
        ImageView background;
        Button shareButton, likeButton, saveButton,copyButton;
        RelativeLayout ripple;

        public StatusViewHolder(View itemView) {
            super(itemView);
            ripple = itemView.findViewById(R.id.mainripple);
            placeName = itemView.findViewById(R.id.placeName);
            placeNameHolder = itemView.findViewById(R.id.placeNameHolder);
            likeButton = itemView.findViewById(R.id.like);
            saveButton = itemView.findViewById(R.id.save);
            copyButton = itemView.findViewById(R.id.copy);
            background = itemView.findViewById(R.id.background);
            shareButton = itemView.findViewById(R.id.share);
            // One listener, this holder itself, serves the card and all four buttons.
            likeButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            ripple.setOnClickListener(this);
            placeName.setShadowLayer(1.6f, 1.5f, 1.3f, Color.BLACK);

        }

        @Override
        public void onClick(View v) {
            // Without a listener, clicks are ignored. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) when the holder has no current position, and that
            // value is passed on unchanged.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
