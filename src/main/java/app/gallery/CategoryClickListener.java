/*
 * Row tap handler: it parses the position from the view's tag, looks that category up in the
 * adapter's list, and starts CategoryActivity with the category's id and name as the id and title
 * extras.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import renlerel.status.CategoryActivity;

class CategoryClickListener implements View.OnClickListener{
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter categoryAdapter) {
        this.adapter = categoryAdapter;
    }

    @Override
    public void onClick(View view) {
        int parseInt = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(adapter.context, CategoryActivity.class);
        intent.putExtra("id", adapter.categories.get(parseInt).getId());
        intent.putExtra("title", adapter.categories.get(parseInt).getName());
        adapter.context.startActivity(intent);
    }
}
