/*
 * Opens StatusListActivity2 for a tapped category. The position comes from the view tag set at
 * bind time, and the category's id, name and updated value, plus the adapter's language, are
 * passed as the extras id, name, updated and lang.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import renlerel.status.StatusListActivity2;

class StatusCategoryClickListener implements View.OnClickListener {
    final StatusCategoryAdapter holder;

    StatusCategoryClickListener(StatusCategoryAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View view) {

    int pos = Integer.parseInt(view.getTag().toString());


    Intent intent = new Intent(holder.context, StatusListActivity2.class);
        intent.putExtra("id", holder.categories.get(pos).getId());
                intent.putExtra("name", holder.categories.get(pos).getName());
                intent.putExtra("updated", holder.categories.get(pos).getUpdated());
                intent.putExtra("lang", holder.language);
                holder.context.startActivity(intent);

        }
}
