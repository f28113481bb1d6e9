/*
 * Shows one product's details as four swipeable tabs (feature, advantage, benefits and content)
 * under a toolbar titled with the product name. onCreate reads the product id and name from the
 * "productBundle" extra, then builds the pager. ProductPagerAdapter.addFragment copies productId
 * into each page's arguments, so the id must be read before setupViewPager runs. The tab strip
 * takes its labels from the adapter's page titles through setupWithViewPager.
 */
package com.zennenor.empoweredtls.profab;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityProfabProductDetails extends AppCompatActivity {

    /**
     * Stays 0 when the extra is missing, and every page then receives 0 as its id; productName
     * likewise stays null, which leaves the toolbar title empty.
     */
    private int productId;
    private String productName;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;



    /**
     * The order of addFragment calls fixes the tab order: position 0 is feature and position 3 is
     * content.
     */
    private void setupViewPager(ViewPager viewPager) {
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FeatureFragment(), getResources().getString(R.string.feature));
        adapter.addFragment(new AdvantageFragment(), getResources().getString(R.string.advantage));
        adapter.addFragment(new BenefitsFragment(), getResources().getString(R.string.benefits));
        adapter.addFragment(new ContentFragment(), getResources().getString(R.string.content));
        viewPager.setAdapter(adapter);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab_product_details);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Expects a Bundle under "productBundle" holding an int under "productID" and a String
        // under "productName".
        Bundle intentBundle = getIntent().getBundleExtra("productBundle");
        if (intentBundle != null) {
            productId = intentBundle.getInt("productID");
            productName = intentBundle.getString("productName");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(productName);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar has run above;
        // called earlier, it would return null here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimaryWhite));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        AppBarLayout ablayout =(AppBarLayout)findViewById(R.id.appbar);

        tabLayout=(TabLayout)findViewById(R.id.tabs);
        // Must come after the adapter is set, because the tabs are built from the adapter's
        // getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Keeps pages and titles in two parallel lists, where index i of each describes the same tab.
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment yet for
     * that position. After recreation, it reuses restored fragments instead.
     */
    class ProductPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to getCount() - 1; any other value throws from the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // Each page receives the selected product's id as its argument
        public void addFragment(Fragment fragment, String title) {
            Bundle bundle =new Bundle();
            bundle.putInt("productID",productId);
            fragment.setArguments(bundle);
            // Adding to both lists in the same call keeps each title at the same index as its
            // page.
            fragments.add(fragment);
            titles.add(title);
        }
    }


}
