/*
 * Builds a profile screen of three fixed tabs over a ViewPager and keeps the selected tab and the
 * visible page in step in both directions.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.ujjivan.R;
import com.google.android.material.tabs.TabLayout;

public class UjjivanProfileActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_profile);

        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);

        // Tab order sets page order, with Home at 0, Sport at 1 and Movie at 2, because
        // onTabSelected passes the tab position straight to the pager.
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Sport"));
        tabLayout.addTab(tabLayout.newTab().setText("Movie"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tab count is read after the three tabs are added, so the adapter receives 3 and its
        // page count follows any tab added above.
        final ProfilePagerAdapter profilePagerAdapter=new ProfilePagerAdapter(this,getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(profilePagerAdapter);

        // Swipes move the tab indicator here, and the tab listener below handles the reverse
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
