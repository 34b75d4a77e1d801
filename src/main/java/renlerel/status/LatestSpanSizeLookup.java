/*
 * Tells the grid how many spans each entry of LatestFragment's items list covers. Google and
 * Facebook ad views, the StatusItem promo row and the null loading footer take 2 spans, and any
 * other item takes 1.
 */
package renlerel.status;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;

class LatestSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LatestFragment fragment;
    LatestSpanSizeLookup(LatestFragment fragment) {
        this.fragment = fragment;
    }

    // Ads and the loading footer (null) take the full row
    @Override
    public int getSpanSize(int position) {
        // The item is read by adapter position, so items must match the adapter's rows. An
        // ImageItem matches no branch below and spans 1.
        if(((fragment.items.get(position) != null)))
        {
            if(fragment.items.get(position) instanceof AdView) {
                return 2;
            }
            else if(fragment.items.get(position) instanceof StatusItem) {
                return 2;
            }

            else if(fragment.items.get(position) instanceof com.facebook.ads.AdView) {
                return 2;
            }

            else
                return 1;
        }
        else {
            return 2;
        }
    }
}
