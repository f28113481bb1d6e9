package com.zennenor.empoweredtls.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * The opinion poll list, shown in the home screen's container by the design-2 dashboard. Plain until its part of the app joins: the dashboard starts it by Intent.
 */
public class FragmentPollList extends Fragment {
}
