package com.zennenor.empoweredtls.view.fragment;

import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zennenor.ujjivan.R;

/**
 * Holds only view bindings. Its binding class fills these four fields from the layout by id.
 */
public class FragmentNotification extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listNotifications)
    ListView mListNotifications;

    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;

    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;
}
