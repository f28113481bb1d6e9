/*
 * Looks up the three password fields and the save button of the change-password fragment in its
 * root view and assigns them to its fields, cast to each field's type. A missing ID throws at bind
 * time, and unbind clears nothing.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class FragmentChangePassword_ViewBinding implements Unbinder {
    public FragmentChangePassword_ViewBinding(FragmentChangePassword target, View source) {
        target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }
}
