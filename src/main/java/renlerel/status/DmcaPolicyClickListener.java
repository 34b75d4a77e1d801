package renlerel.status;

import android.content.Intent;
import android.view.View;

class DmcaPolicyClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    DmcaPolicyClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LegalActivity.class);
        intent.putExtra("title", "DMCA Policy");
        intent.putExtra("url", fragment.app.getBaseUrl() + "dp2020/dmca.html");
        fragment.startActivity(intent);
    }
}
