package renlerel.status;

import android.content.Intent;
import android.view.View;

/**
 * Opens CategoryActivity for the category of the image shown full screen.
 */
class FullScreenCategoryListener implements View.OnClickListener {
    final FullScreenActivity activity;

    FullScreenCategoryListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("id", activity.wallpaper.getCategoryId());
        intent.putExtra("title", activity.wallpaper.getCategoryName());
        activity.startActivity(intent);
    }
}
