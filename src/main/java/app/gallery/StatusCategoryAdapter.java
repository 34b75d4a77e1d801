/*
 * Binds category cards. Each card shows the category name and its count followed by " Status",
 * with a color picked from the nine-entry colors array by position. That color fills the line view
 * and is also the bottom end of a white-to-color vertical gradient set as the card background. The
 * container is tagged with the position and gets a StatusCategoryClickListener, which opens the
 * category's status list with this adapter's language.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import renlerel.status.App;
import renlerel.dp.status.whatsapp.R;

import app.model.Category;

import java.util.List;
import java.util.Random;

public class StatusCategoryAdapter extends RecyclerView.Adapter<StatusCategoryAdapter.StatusCategoryViewHolder> {
    List<Category> categories;
    Context context;
    App app;
    String language;
    /**
     * Color resource ids, resolved with ContextCompat.getColor at bind time; position 10 uses
     * index 10 % 9 = 1, which is teal.
     */
    int[] colors = new int[]{R.color.fuchsia, R.color.teal, R.color.orange_color, R.color
            .grey, R.color.red, R.color.maroon, R.color.purple, R.color.green1, R.color
            .light_orange};
    Random random = new Random();
    int[] gradientColors = {0xFF616261, 0xFF131313, 0xFF125FF8};

    public StatusCategoryAdapter(List<Category> categories, Context context, String language) {
        this.categories = categories;
        this.context = context;
        app = App.getInstance();
        this.language = language;
    }

    @Override
    public void onBindViewHolder(StatusCategoryViewHolder holder, int i) {

        holder.category = categories.get(i);
        holder.nameText.setText(holder.category.getName());
        holder.countText.setText(holder.category.getCount() + " Status");
        holder.lineView.setBackgroundColor(ContextCompat.getColor(context, colors[i % colors.length]));
        // A new drawable is built on every bind, so recycled cards never share a background
        // instance.
        GradientDrawable gdd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFffffff, ContextCompat.getColor(context, colors[i % colors.length])});
        gdd.setCornerRadius(0f);
        holder.root.setBackground(gdd);
        // The tag goes on the container, not the root, because the listener is attached to the
        // container and reads the position from the clicked view.
        holder.container.setTag(i);
        holder.container.setOnClickListener(new StatusCategoryClickListener(this));
    }

    @Override
    public StatusCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_status_category, viewGroup, false);
        return new StatusCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Only replaces the list reference; the caller must notify the adapter afterwards.
     */
    public void setItems(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * The holder keeps the bound Category in category, and its root receives the gradient
     * background.
     */
    public class StatusCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView countText;
        public final TextView lineView;
        public final View root;
        ImageView iconImage;
        LinearLayout container;
        public Category category;

        public StatusCategoryViewHolder(View view) {
            super(view);

            root = view;

            nameText = view.findViewById(R.id.text);
            countText = view.findViewById(R.id.count);
            lineView = view.findViewById(R.id.line);
            iconImage = view.findViewById(R.id.icon);
            container = view.findViewById(R.id.layout);

        }

    }
}
