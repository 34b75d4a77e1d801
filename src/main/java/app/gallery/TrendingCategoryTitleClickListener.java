/*
 * Opens TrendingActivity for a tapped category title. The row position from the view tag selects
 * the category, and its title, name and type are sent as extras under the same names.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import renlerel.status.TrendingActivity;

class TrendingCategoryTitleClickListener implements View.OnClickListener {
    final TrendingCategoryAdapter holder;

    TrendingCategoryTitleClickListener(TrendingCategoryAdapter holder) {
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
