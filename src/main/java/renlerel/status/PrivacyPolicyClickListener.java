package renlerel.status;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    PrivacyPolicyClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LegalActivity.class);
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("url", fragment.app.getBaseUrl() + "dp2020/privacy.html");
        fragment.startActivity(intent);
    }
}
