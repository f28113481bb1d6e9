package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

/**
 * Assigns each FragmentMyBasicInfo field from source. The mobile number is the only edit text; the
 * rest are text views and a language spinner.
 */
public class FragmentMyBasicInfo_ViewBinding implements Unbinder {
    public FragmentMyBasicInfo_ViewBinding(FragmentMyBasicInfo target, View source) {
        target.mMobileNumber = c.c(source, R.id.mobileNumber, "field 'mMobileNumber'",
                AppCompatEditText.class);
        target.mEmployeeCode = c.c(source, R.id.userID, "field 'mEmployeeCode'",
                AppCompatTextView.class);
        target.mEmailId = c.c(source, R.id.emailId, "field 'mEmailId'",
                AppCompatTextView.class);
        target.mUserRole = c.c(source, R.id.userRole, "field 'mUserRole'",
                AppCompatTextView.class);
        target.mSpinnerLanguage = c.c(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'",
                AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
    }
}
