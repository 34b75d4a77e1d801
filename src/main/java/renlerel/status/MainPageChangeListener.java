/*
 * Keeps the bottom navigation in step with the ViewPager. When a page is selected, positions 0 to
 * 4 select the matching navigation item, the reverse of the mapping in MainNavigationListener, and
 * any other position changes nothing. Scroll progress is only logged, and scroll-state changes are
 * ignored.
 */
package renlerel.status;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import renlerel.dp.status.whatsapp.R;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    MainPageChangeListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("main","pager scrolled position="+position);

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("main","pager selected position="+position);
        if(position==0){

            activity.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        }
        if(position==1){

            activity.bottomNavigation.setSelectedItemId(R.id.navigation_latest);
        }
        if(position==2){
            activity.bottomNavigation.setSelectedItemId(R.id.navigation_trending);


        }
        if(position==3){
            activity.bottomNavigation.setSelectedItemId(R.id.navigation_categories);

        }
        if(position==4){
            activity.bottomNavigation.setSelectedItemId(R.id.navigation_status);

        }
    }
}
