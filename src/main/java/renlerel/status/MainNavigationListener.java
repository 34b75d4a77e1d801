/*
 * Maps each bottom-navigation item to a ViewPager page, from 0 for the menu through 4 for status.
 * Returning true lets the tapped item show as selected; an unknown id returns false and the page
 * stays where it is. MainPageChangeListener maps the pages back to the same ids.
 */
package renlerel.status;

import android.view.MenuItem;

import renlerel.dp.status.whatsapp.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    MainNavigationListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Set for every selection, including ids that the switch does not handle.
        activity.isReady=true;
        switch (item.getItemId()) {
            case R.id.navigation_menu:
                activity.viewPager.setCurrentItem(0);

                return true;
            case R.id.navigation_latest:
                activity.viewPager.setCurrentItem(1);

                return true;
            case R.id.navigation_trending:

                activity.viewPager.setCurrentItem(2);
                return true;


            case R.id.navigation_categories:
                activity.viewPager.setCurrentItem(3);

                return true;
            case R.id.navigation_status:
                activity.viewPager.setCurrentItem(4);

                return true;

        }
        return false;
    }
}
