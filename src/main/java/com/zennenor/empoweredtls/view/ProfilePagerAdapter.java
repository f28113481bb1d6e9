package com.zennenor.empoweredtls.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of UjjivanProfileActivity: one page per tab, each an empty fragment (the activity names
 * no content for its tabs).
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

    private int tabCount;

    public ProfilePagerAdapter(Context context, FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
