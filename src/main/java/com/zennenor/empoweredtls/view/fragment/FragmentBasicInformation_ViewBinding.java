/*
 * Looks up the twelve views used by the basic-information fragment in the inflated root and
 * assigns each to the field with the same bound ID, cast to that field's type. ButterKnife.bind
 * finds this class by the target's name plus the _ViewBinding suffix and calls its constructor
 * with the fragment and its root view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentBasicInformation_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws an IllegalStateException naming the field if an ID is missing
     * or the view has another type. A layout change therefore fails at bind time rather than as a
     * later null access.
     */
    public FragmentBasicInformation_ViewBinding(FragmentBasicInformation target, View source) {
        target.mUserID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mUserID'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
        target.employee_id = Utils.findRequiredViewAsType(source, R.id.employee_id, "field 'employee_id'", AppCompatTextView.class);
        target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", AppCompatTextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", AppCompatTextView.class);
        target.work_location = Utils.findRequiredViewAsType(source, R.id.work_location, "field 'work_location'", AppCompatTextView.class);
        // This is the view Glide loads the profile photo into.
        target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
        target.buttonPhone = Utils.findRequiredViewAsType(source, R.id.buttonPhone, "field 'buttonPhone'", AppCompatImageView.class);
        target.buttonMail = Utils.findRequiredViewAsType(source, R.id.buttonMail, "field 'buttonMail'", AppCompatImageView.class);
        target.buttonSMS = Utils.findRequiredViewAsType(source, R.id.buttonSMS, "field 'buttonSMS'", AppCompatImageView.class);
        target.buttonreminder = Utils.findRequiredViewAsType(source, R.id.buttonreminder, "field 'buttonreminder'", AppCompatImageView.class);
    }

    /**
     * Empty, so nothing is released and the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
