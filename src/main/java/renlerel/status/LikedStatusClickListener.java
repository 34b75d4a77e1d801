package renlerel.status;

import android.content.Intent;
import android.view.View;

/**
 * Opens the liked text statuses in the language chosen on the status page.
 */
class LikedStatusClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    LikedStatusClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), StatusListActivity2.class);
        intent.putExtra("fav", true);
        intent.putExtra("lang", fragment.prefs.getString("pref_lang", "english"));
        intent.putExtra("name", "Liked Status");
        fragment.startActivity(intent);
    }
}
