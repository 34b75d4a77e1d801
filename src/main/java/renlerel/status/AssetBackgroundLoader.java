/*
 * Shows the tapped background behind the status text and records the chosen index in the activity.
 */
package renlerel.status;

import app.gallery.BackgroundAdapter;

import com.bumptech.glide.Glide;

/**
 * Puts the tapped background behind the status text.
 */
class AssetBackgroundLoader implements BackgroundAdapter.OnBackgroundClickListener {
    final DownloadStatusActivity activity;
    AssetBackgroundLoader(DownloadStatusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onBackgroundClick(int i) {
        // Stores the raw index. Only the asset lookup below wraps it.
        activity.position = i;
        // The modulo wraps the index onto the asset list; for example, 12 with 10 files loads file
        // 2. backgroundFiles must not be empty, because i % 0 throws ArithmeticException.
        Glide.with(activity).load("file:///android_asset/bg/" + activity.backgroundFiles[i % activity.backgroundFiles.length]).into(activity.backgroundView);
    }
}
