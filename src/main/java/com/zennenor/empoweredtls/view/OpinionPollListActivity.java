package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.view.fragment.FragmentPollList;
import com.zennenor.ujjivan.R;

/**
 * The opinion poll list screen: FragmentPollList under a toolbar. A poll notification opens it with
 * the poll id as extra "search".
 */
public class OpinionPollListActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_poll_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.opinion_poll);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new FragmentPollList()).commit();
        }
    }
}
