/*
 * Binds trending category rows. Each row shows a title and a horizontal RecyclerView filled by a
 * new TrendingImageAdapter with the category's images and item size. The title and the view-all
 * text are tagged with the position, and each opens TrendingActivity through its own listener. A
 * NullPointerException from any bind step ends that bind early, so the later steps are skipped for
 * that row.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import renlerel.status.App;
import renlerel.dp.status.whatsapp.R;

import java.util.ArrayList;

public class TrendingCategoryAdapter extends RecyclerView.Adapter<TrendingCategoryAdapter.TrendingCategoryViewHolder> {

    ArrayList<app.model.CategoryItem> categories  = new ArrayList<>();
    public Context context;
    int itemSize;
    App app;

    /**
     * itemSize is passed to every inner TrendingImageAdapter as its image size.
     */
    public TrendingCategoryAdapter(Context cx, ArrayList<app.model.CategoryItem> categories, int itemSize){
        this.context = cx;
        this.categories = categories;
        this.itemSize = itemSize;
        App.getInstance();
        app = App.getInstance();
    }

    @Override
    public void onBindViewHolder(TrendingCategoryViewHolder holder, final int pos) {
       try {
           app.model.CategoryItem item = categories.get(pos);
           holder.titleText.setText(item.getTitle());

           ArrayList<app.model.ImageItem> adapterItems = item.getImages();


           holder.recyclerView.setHasFixedSize(false);
           // A new horizontal, non-reversed layout manager and a new adapter are set on every
           // bind, so a recycled row does not keep the previous category's images.
           LinearLayoutManager horizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
           holder.recyclerView.setLayoutManager(horizontalLayout);
           holder.recyclerView.setHasFixedSize(false);
           // Turning off nested scrolling keeps the inner list out of the outer list's nested
           // scroll handling.
           holder.recyclerView.setNestedScrollingEnabled(false);

           TrendingImageAdapter recyclerViewAdapter = new TrendingImageAdapter(adapterItems, context,itemSize);
           holder.recyclerView.setAdapter(recyclerViewAdapter);
           // Both texts carry the same position, so both listeners resolve to the same category.
           holder.titleText.setTag(pos);
           holder.titleText.setOnClickListener(new TrendingCategoryTitleClickListener(this));
           holder.viewAllText.setTag(pos);
           holder.viewAllText.setOnClickListener(new TrendingCategoryViewAllClickListener(this));
       }catch(NullPointerException ne){
           return;
       }
    }

    @Override
    public TrendingCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trending_category_adapter, viewGroup, false);
        return new TrendingCategoryViewHolder(v);
    }



    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class TrendingCategoryViewHolder extends RecyclerView.ViewHolder {

        View root;
        public RecyclerView recyclerView;
        public TextView titleText,viewAllText;

        public TrendingCategoryViewHolder(View v) {
            super(v);

            recyclerView = v.findViewById(R.id.card_recycler_view);
            titleText = v.findViewById(R.id.title);
            viewAllText = v.findViewById(R.id.viewall);
            root = v;

        }
    }
}
