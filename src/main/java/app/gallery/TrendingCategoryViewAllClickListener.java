/*
 * Opens TrendingActivity for a tapped view-all link, with the same extras as the title listener.
 * The tag position picks the category, and its title, name and type are sent under those keys.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import renlerel.status.TrendingActivity;

class TrendingCategoryViewAllClickListener implements View.OnClickListener {
    final TrendingCategoryAdapter holder;

    TrendingCategoryViewAllClickListener(TrendingCategoryAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        int pos = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(holder.context,TrendingActivity.class);
        intent.putExtra("title",holder.categories.get(pos).getTitle());
        intent.putExtra("name",holder.categories.get(pos).getName());
        intent.putExtra("type",holder.categories.get(pos).getType());
        holder.context.startActivity(intent);
    }
}
