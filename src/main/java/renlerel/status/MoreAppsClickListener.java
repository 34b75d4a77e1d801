package renlerel.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's page in the store.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MoreAppsClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppsUrl)));
    }
}
