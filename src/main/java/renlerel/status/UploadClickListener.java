package renlerel.status;

import android.content.Intent;
import android.view.View;

/**
 * Opens the upload screen, or the login first: MenuFragment.onActivityResult turns a login
 * (request 2) into the upload screen.
 */
class UploadClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    UploadClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.app.isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getActivity(), UploadActivity.class));
        } else {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 2);
        }
    }
}
