package renlerel.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import renlerel.dp.status.whatsapp.R;

/**
 * The main screen: five pages in a ViewPager, switched by the bottom navigation. The page order
 * is the one MainNavigationListener and MainPageChangeListener use.
 */
public class MainActivity extends AppCompatActivity {
    ViewPager viewPager;
    BottomNavigationView bottomNavigation;
    boolean isReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewpager);
        bottomNavigation = findViewById(R.id.navigation);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // All five pages stay loaded; each one loads its data when it first becomes visible.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavigationListener(this));

        // Extras forwarded by SplashActivity from a push (NotificationOpenHandler).
        Intent launch = getIntent();
        String screen = launch.getStringExtra("screen");
        if ("category".equals(screen)) {
            Intent intent = new Intent(this, CategoryActivity.class);
            intent.putExtra("id", launch.getIntExtra("id", 0));
            intent.putExtra("title", launch.getStringExtra("title"));
            startActivity(intent);
        } else if ("status".equals(screen)) {
            // StatusListActivity2 reads the title as "name".
            Intent intent = new Intent(this, StatusListActivity2.class);
            intent.putExtra("id", launch.getIntExtra("id", 0));
            intent.putExtra("name", launch.getStringExtra("title"));
            intent.putExtra("lang", launch.getStringExtra("lang"));
            startActivity(intent);
        }

        // The status of the day is stored by StatusOfDayHandler with the day it arrived, in the
        // same date format.
        SharedPreferences prefs = App.getInstance().getPrefs();
        String statusOfDay = prefs.getString("status_of_day", "");
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
        if (!statusOfDay.isEmpty() && today.equals(prefs.getString("date", ""))) {
            new AlertDialog.Builder(this)
                    .setTitle("Status of the Day")
                    .setMessage(statusOfDay)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * With BEHAVIOR_SET_USER_VISIBLE_HINT the pages get setUserVisibleHint, which is where they
     * start their first load.
     */
    static class MainPagerAdapter extends FragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new MenuFragment();
                case 1:
                    return new LatestFragment();
                case 2:
                    return new TrendingFragment();
                case 3:
                    return new CategoryFragment();
                default:
                    return new LanguageCategoryFragment();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
