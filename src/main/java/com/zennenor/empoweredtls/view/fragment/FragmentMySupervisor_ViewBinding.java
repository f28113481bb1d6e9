/*
 * Looks up each view by id in the inflated supervisor layout and assigns it to the matching
 * FragmentMySupervisor field; ButterKnife.bind constructs it from onCreateView.
 * findRequiredViewAsType throws when an id is missing or the view has a different class, and the
 * quoted field name appears in that error.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMySupervisor_ViewBinding implements Unbinder {
    /**
     * Every field is assigned here, so any view access in the fragment has to come after
     * ButterKnife.bind returns.
     */
    public FragmentMySupervisor_ViewBinding(FragmentMySupervisor target, View source) {
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layoutSupervisor = Utils.findRequiredViewAsType(source, R.id.layoutSupervisor, "field 'layoutSupervisor'", CardView.class);
        target.noSupervisors = Utils.findRequiredViewAsType(source, R.id.noSupervisors, "field 'noSupervisors'", AppCompatTextView.class);
        target.imageProfileSupervisor = Utils.findRequiredViewAsType(source, R.id.imageProfileSupervisor, "field 'imageProfileSupervisor'", CircleImageView.class);
        target.userNameSupervisor = Utils.findRequiredViewAsType(source, R.id.userNameSupervisor, "field 'userNameSupervisor'", AppCompatTextView.class);
        target.userRoleSupervisor = Utils.findRequiredViewAsType(source, R.id.userRoleSupervisor, "field 'userRoleSupervisor'", AppCompatTextView.class);

        target.employee_id = Utils.findRequiredViewAsType(source, R.id.employee_id, "field 'employee_id'", AppCompatTextView.class);
        target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", AppCompatTextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", AppCompatTextView.class);
        target.work_location = Utils.findRequiredViewAsType(source, R.id.work_location, "field 'work_location'", AppCompatTextView.class);

        target.buttonPhone = Utils.findRequiredViewAsType(source, R.id.buttonPhone, "field 'buttonPhone'", AppCompatImageView.class);
        target.buttonMail = Utils.findRequiredViewAsType(source, R.id.buttonMail, "field 'buttonMail'", AppCompatImageView.class);
        target.buttonSMS = Utils.findRequiredViewAsType(source, R.id.buttonSMS, "field 'buttonSMS'", AppCompatImageView.class);

    }

    /**
     * Clears no fields, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
