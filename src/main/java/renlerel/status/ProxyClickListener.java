/*
 * Forwards a click to UploadActivity's browseImage view, so this view triggers whatever that
 * view's own click handling does.
 */
package renlerel.status;

import android.view.View;

class ProxyClickListener implements View.OnClickListener
{
    final UploadActivity activity;

    ProxyClickListener(UploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.browseImage.performClick();
    }
}
