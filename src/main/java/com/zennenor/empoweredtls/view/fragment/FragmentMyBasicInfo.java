package com.zennenor.empoweredtls.view.fragment;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zennenor.ujjivan.R;

/**
 * mEmployeeCode is bound to R.id.userID, so field name and ID differ. The binding class uses the
 * same pairing.
 */
public class FragmentMyBasicInfo extends Fragment {
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.emailId)
    AppCompatTextView mEmailId;
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;
}
