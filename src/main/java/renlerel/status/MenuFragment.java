/*
 * Builds the menu screen. Each menu row gets its own click listener object, which holds this
 * fragment. The "my uploads" row is shown only while App reports a logged-in user. Its visibility
 * is set when the view is created, and again in onActivityResult after an OK result for request
 * code 2, which then opens UploadActivity.
 */
package renlerel.status;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renlerel.dp.status.whatsapp.R;

public class MenuFragment extends androidx.fragment.app.Fragment {

    View myUploads;
    App app;
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // These are fetched in onCreate because onCreateView runs later and reads app to check the
        // login state.
        app = App.getInstance();
        prefs = app.getPrefs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        // Kept as a field because onActivityResult changes its visibility after the view is built.
        myUploads = view.findViewById(R.id.myuploads);
        view.findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));

        view.findViewById(R.id.moreapps).setOnClickListener(new MoreAppsClickListener(this));

        view.findViewById(R.id.suggestion).setOnClickListener(new SuggestionDialogClickListener(this));

        view.findViewById(R.id.fav).setOnClickListener(new LikedStatusClickListener(this));

        view.findViewById(R.id.upload).setOnClickListener(new UploadClickListener(this));

        // The row is hidden for guests, but its click listener is attached either way, so it works
        // as soon as the row is shown.
        if (app.isLoggedIn()) {
            myUploads.setVisibility(View.VISIBLE);
        } else {
            myUploads.setVisibility(View.GONE);
        }
        myUploads.setOnClickListener(new MyUploadsClickListener(this));

        view.findViewById(R.id.dmca).setOnClickListener(new DmcaPolicyClickListener(this));

        view.findViewById(R.id.policy).setOnClickListener(new PrivacyPolicyClickListener(this));

        view.findViewById(R.id.shareapp).setOnClickListener(new ShareAppClickListener(this));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 is handled; cancelled results and other codes leave
        // the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (app.isLoggedIn()) {
                myUploads.setVisibility(View.VISIBLE);
            } else {
                myUploads.setVisibility(View.GONE);
            }

            // The upload screen opens after the visibility refresh, whatever login state App now
            // reports.
            Intent intent = new Intent(getActivity(), UploadActivity.class);
            startActivity(intent);
        }
    }
}
