/*
 * Click handler for one background card that hands the position it was created with to the
 * adapter's background click listener.
 */
package app.gallery;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener{

    final BackgroundAdapter adapter;
    final int position;

    BackgroundClickListener(BackgroundAdapter backgroundAdapter, int i) {
        this.adapter = backgroundAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Integer.parseInt(view.getTag().toString());
        adapter.clickListener.onBackgroundClick(position);
    }
}
