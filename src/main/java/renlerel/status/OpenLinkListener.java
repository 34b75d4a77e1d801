/*
 * Opens a StatusItem's link when its view is clicked. The URL is read from the item's title,
 * parsed as a Uri and sent as ACTION_VIEW through the owner AdManager's context.
 */
package renlerel.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkListener implements View.OnClickListener
{
    final AdManager owner;
    final StatusItem link;

    OpenLinkListener(AdManager owner, StatusItem link)
    {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void onClick(View view)
    {
        owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getTitle())));
    }
}
