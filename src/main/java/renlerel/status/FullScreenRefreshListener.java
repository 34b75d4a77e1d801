package renlerel.status;

import android.view.View;

class FullScreenRefreshListener implements View.OnClickListener {
    final FullScreenActivity activity;

    FullScreenRefreshListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRelatedImages();
    }
}
