package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import com.zennenor.empoweredtls.view.fragment.WallFragment;

/**
 * The knowledge cafe (social) screen, opened from the dashboard tiles with no extras: the social
 * wall (WallFragment) on a screen of its own.
 */
public class ActivitySocial extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new WallFragment()).commit();
        }
    }
}
