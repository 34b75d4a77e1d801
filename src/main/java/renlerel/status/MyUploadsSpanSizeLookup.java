package renlerel.status;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;

class MyUploadsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MyUploadsActivity activity;

    MyUploadsSpanSizeLookup(MyUploadsActivity activity) {
        this.activity = activity;
    }

    // The footer (null), ads and the house banner take the full row; uploads take one cell.
    @Override
    public int getSpanSize(int position) {
        Object item = activity.items.get(position);
        if (item == null || item instanceof AdView || item instanceof StatusItem
                || item instanceof com.facebook.ads.AdView) {
            return 2;
        }
        return 1;
    }
}
