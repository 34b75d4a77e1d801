/*
 * Reloads the favourite statuses of StatusListActivity2 when the language spinner changes:
 * position 0 means english and any other position means hindi. The list is replaced from the
 * helper and the adapter is redrawn.
 */
package renlerel.status;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    final StatusListActivity2 activity;

    LanguageSelectedListener(StatusListActivity2 statusListActivity2){
        activity = statusListActivity2;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position==0)
            activity.lang="english";
        else
            activity.lang="hindi";
        activity.items=activity.helper.getFavouriteStatuses(activity.lang);
        activity.adapter.setItems(activity.items);
        activity.adapter.notifyDataSetChanged();
        // An empty result still replaces the list, so the screen empties, and a toast explains it.
        if(activity.items.size()==0)
            Toast.makeText(activity.getApplicationContext(), "No Liked Status", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
