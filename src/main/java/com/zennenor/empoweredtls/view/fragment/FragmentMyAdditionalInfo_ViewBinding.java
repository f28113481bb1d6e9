package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class FragmentMyAdditionalInfo_ViewBinding implements Unbinder {
    public FragmentMyAdditionalInfo_ViewBinding(FragmentMyAdditionalInfo target, View source) {
        target.mRecyclerProfileField = c.c(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
        target.mSpinnerCurrency = c.c(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mSpinnerTimeZone = c.c(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
    }
}
