/*
 * Opens the "url" extra from FullAdActivity's launching intent when clicked. An empty value makes
 * the click do nothing.
 */
package renlerel.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlListener implements View.OnClickListener
{
    final FullAdActivity activity;

    OpenUrlListener(FullAdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Precondition: the launching intent carries a url extra, because isEmpty is called on it
        // directly.
        if (activity.getIntent().getStringExtra("url").isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getIntent().getStringExtra("url"))));
    }
}
