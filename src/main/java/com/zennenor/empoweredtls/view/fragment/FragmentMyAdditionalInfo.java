package com.zennenor.empoweredtls.view.fragment;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennenor.ujjivan.R;

/**
 * Holds the currency and time zone spinners and the profile field list, assigned by
 * FragmentMyAdditionalInfo_ViewBinding.
 */
public class FragmentMyAdditionalInfo extends Fragment {
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
}
