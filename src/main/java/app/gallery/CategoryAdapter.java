/*
 * Recycler adapter that lists categories, each with an optional remote icon and a name, and opens
 * a category screen on tap. Binding stores the row position as a tag on the row's layout and
 * attaches a CategoryClickListener, which reads that tag back to pick the category from this
 * adapter's current list. setCategories only replaces the list reference and sends no change
 * notification.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;

import renlerel.status.App;
import renlerel.dp.status.whatsapp.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context context;
    App app;
    List<Category> categories;

    public CategoryAdapter(List<Category> list, Context context) {
        this.categories = list;
        this.context = context;
        this.app = App.getInstance();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
       categoryViewHolder.category = this.categories.get(i);
        // Only a non-null, non-empty icon URL starts a Glide request; otherwise the icon view is
        // not touched on this bind.
        if (!(this.categories.get(i).getIconUrl() == null || this.categories.get(i).getIconUrl().isEmpty())) {
            RequestBuilder<Drawable> request = Glide.with(this.context).load(this.categories.get(i).getIconUrl()).placeholder(R.drawable.loading);
            // Asks Glide for a thumbnail at a tenth of full size. The same loading drawable serves
            // as both placeholder and error image.
            request.thumbnail(0.1F);
            request.error(R.drawable.loading).into(categoryViewHolder.icon);
        }
        categoryViewHolder.nameText.setText(this.categories.get(i).getName());
        // CategoryClickListener parses this position tag to find the category.
        categoryViewHolder.container.setTag(Integer.valueOf(i));
        categoryViewHolder.container.setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_dp_category, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public void setCategories(List<Category> list) {
        this.categories = list;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
       /**
        * Set on each bind to the category shown in this row.
        */
       public Category category;
        public final View card;
        ImageView icon;
        FrameLayout container;
        TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);
            this.card = view;
            this.icon = view.findViewById(R.id.icon);
            this.container = view.findViewById(R.id.layout);
            this.nameText = view.findViewById(R.id.name);
        }
    }
}
