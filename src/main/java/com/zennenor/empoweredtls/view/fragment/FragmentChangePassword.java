package com.zennenor.empoweredtls.view.fragment;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zennenor.ujjivan.R;

/**
 * Holds the old, new and retyped password fields and the save button, bound by layout id.
 */
public class FragmentChangePassword extends Fragment {
    @BindView(R.id.retypePassword)
    AppCompatEditText mRetypePassword;
    @BindView(R.id.newPassword)
    AppCompatEditText mNewPassword;
    @BindView(R.id.oldPassword)
    AppCompatEditText mOldPassword;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;
}
