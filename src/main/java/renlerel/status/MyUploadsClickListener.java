package renlerel.status;

import android.content.Intent;
import android.view.View;

class MyUploadsClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MyUploadsClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyUploadsActivity.class));
    }
}
