package renlerel.status;

import androidx.recyclerview.widget.GridLayoutManager;

class TrendingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TrendingActivity activity;
    TrendingSpanSizeLookup(TrendingActivity activity) {
        this.activity=activity;
    }

    /**
     * Google and Facebook ad views, StatusItem and null entries return 2, and other items return 1.
     * GridLayoutManager throws if 2 exceeds the grid's span count.
     */
    @Override
    public int getSpanSize(int position) {
        if(activity.items.get(position)!=null){
            if(activity.items.get(position) instanceof com.google.android.gms.ads.AdView)
                return 2;
            else if(activity.items.get(position) instanceof StatusItem)
                return 2;
            else if(activity.items.get(position) instanceof com.facebook.ads.AdView)
                return 2;
            else
                return 1;
        }
        return 2;
    }
}
