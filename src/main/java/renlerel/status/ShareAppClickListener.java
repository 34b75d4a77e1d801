package renlerel.status;

import android.content.Intent;
import android.view.View;

/**
 * Shares this app's store link as text.
 */
class ShareAppClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    ShareAppClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName());
        fragment.startActivity(intent);
    }
}
