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
    public FragmentMySupervisor_ViewBinding(FragmentMySupervisor target, View source) {
        target.progressBar = Utils.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layoutSupervisor = Utils.c(source, R.id.layoutSupervisor, "field 'layoutSupervisor'", CardView.class);
        target.noSupervisors = Utils.c(source, R.id.noSupervisors, "field 'noSupervisors'", AppCompatTextView.class);
        target.imageProfileSupervisor = Utils.c(source, R.id.imageProfileSupervisor, "field 'imageProfileSupervisor'", CircleImageView.class);
        target.userNameSupervisor = Utils.c(source, R.id.userNameSupervisor, "field 'userNameSupervisor'", AppCompatTextView.class);
        target.userRoleSupervisor = Utils.c(source, R.id.userRoleSupervisor, "field 'userRoleSupervisor'", AppCompatTextView.class);

        target.employee_id = Utils.c(source, R.id.employee_id, "field 'employee_id'", AppCompatTextView.class);
        target.email_id = Utils.c(source, R.id.email_id, "field 'email_id'", AppCompatTextView.class);
        target.department = Utils.c(source, R.id.department, "field 'department'", AppCompatTextView.class);
        target.work_location = Utils.c(source, R.id.work_location, "field 'work_location'", AppCompatTextView.class);

        target.buttonPhone = Utils.c(source, R.id.buttonPhone, "field 'buttonPhone'", AppCompatImageView.class);
        target.buttonMail = Utils.c(source, R.id.buttonMail, "field 'buttonMail'", AppCompatImageView.class);
        target.buttonSMS = Utils.c(source, R.id.buttonSMS, "field 'buttonSMS'", AppCompatImageView.class);

    }

}
