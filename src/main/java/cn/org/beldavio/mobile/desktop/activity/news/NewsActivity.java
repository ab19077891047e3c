/*
 * Hosts the news screen: it inflates the drawer layout and makes sure exactly one NewsFragment
 * sits in the content frame, which then builds the channel tabs on its own.
 */
package cn.org.beldavio.mobile.desktop.activity.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import cn.org.beldavio.mobile.desktop.R;

public class NewsActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private NewsFragment newsFragment;
    private long exitTime = 0;

    private MenuItem menuItem;

    CoordinatorLayout coordinatorLayout;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desktop_news);

        initViews();
    }

    public void initViews() {
        drawerLayout =  findViewById(R.id.drawerLayout);
        coordinatorLayout =  findViewById(R.id.coordinatorLayout);

        fragmentManager = getSupportFragmentManager();
        // After a recreation such as rotation, the fragment manager restores the earlier fragment
        // into content_frame by itself. Checking first reuses that fragment instead of adding a
        // second NewsFragment on top of it. Only when the frame holds no NewsFragment is a new one
        // created and committed.
        if (fragmentManager.findFragmentById(R.id.content_frame) instanceof NewsFragment) {
            newsFragment = (NewsFragment) fragmentManager.findFragmentById(R.id.content_frame);
        } else {
            newsFragment = new NewsFragment();
            fragmentManager.beginTransaction().add(R.id.content_frame, newsFragment).commit();
        }
    }

}
