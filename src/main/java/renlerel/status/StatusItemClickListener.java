/*
 * Handles clicks on the buttons of one status row in StatusListActivity2, choosing the action by
 * the clicked view's id. Share sends the text in a plain-text ACTION_SEND intent, and copy puts it
 * on the clipboard. Save opens DownloadStatusActivity with the text and the row position. Like
 * toggles the favourite flag kept by the activity's helper. Views with any other id do nothing.
 */
package renlerel.status;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import renlerel.dp.status.whatsapp.R;

import app.gallery.StatusAdapter;

class StatusItemClickListener implements StatusAdapter.ItemClickListener {

    final StatusListActivity2 activity;

    StatusItemClickListener(StatusListActivity2 statusListActivity2){
        activity=statusListActivity2;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.share:
                String textToShare = activity.items.get(position).getText();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                shareIntent.setType("text/plain");
                // The intent is started without a chooser, so the system picks the target app or
                // asks the user for one.
                activity.startActivity(shareIntent);
                break;
            case R.id.copy:
                activity.copyToClipboard(activity.items.get(position).getText());
                break;
            case R.id.save:
                Intent intent = new Intent(activity, DownloadStatusActivity.class);
                intent.putExtra("text",activity.items.get(position).getText());
                intent.putExtra("pos",position);
                activity.startActivity(intent);
                break;
            case R.id.like:
                // In favourites mode a like tap always unlikes: the flag is stored as 0, the row
                // leaves the list, the whole list is redrawn, and the method returns before the
                // toggle below.
                if(activity.favorite){
                    activity.helper.setFavourite(activity.items.get(position).getId(), 0, activity.lang);
                    activity.items.get(position).setLiked(0);
                    // Removing a row shifts every later row up by one, so notifyDataSetChanged
                    // rebinds them all.
                    activity.items.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    if(activity.items.size()==0)
                        Toast.makeText(activity.getApplicationContext(), "No Liked Status", Toast.LENGTH_SHORT).show();
                    return;
                }
                int flag;
                // getLiked() holds the liked flag here: 0 becomes 1, and any non-zero value
                // becomes 0.
                if (activity.items.get(position).getLiked() == 0) {
                    flag=1;
                } else {
                    flag=0;
                }
                activity.items.get(position).setLiked(flag);
                // The new flag is stored by id and current language.
                activity.helper.setFavourite(activity.items.get(position).getId(),flag ,activity.lang);
                if (flag==0)
                    ((Button) view).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_heart_blank, 0, 0, 0);
                else
                    ((Button) view).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_heart, 0, 0, 0);
                break;
        }
    }
}
