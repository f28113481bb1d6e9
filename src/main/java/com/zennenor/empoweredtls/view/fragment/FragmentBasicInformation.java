/*
 * Shows one team member's profile, taken from the hosting TeamUserActivity, and wires four action
 * buttons for it. onCreateView inflates the layout, binds the views with ButterKnife, copies the
 * activity's profile into a field and then calls bindProfile. bindProfile fills the text views,
 * loads the photo with Glide and attaches the click listeners. The phone button dials directly
 * only once CALL_PHONE is granted; otherwise it goes through requestCallPermission, whose result
 * comes back to onRequestPermissionsResult under request code 1001. The mail and SMS buttons hand
 * off to other apps through intents, and the reminder button opens a dialog.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CourseTeamReminderDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentBasicInformation extends Fragment {
    @BindView(R.id.userID)
    AppCompatTextView mUserID;
    @BindView(R.id.buttonMail)
    AppCompatImageView buttonMail;
    @BindView(R.id.buttonreminder)
    AppCompatImageView buttonreminder;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.buttonSMS)
    AppCompatImageView buttonSMS;
    @BindView(R.id.employee_id)
    AppCompatTextView employee_id;
    @BindView(R.id.email_id)
    AppCompatTextView email_id;
    @BindView(R.id.department)
    AppCompatTextView department;
    @BindView(R.id.work_location)
    AppCompatTextView work_location;
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.buttonPhone)
    AppCompatImageView buttonPhone;
    /**
     * Copied in onCreateView from the host activity and read by bindProfile and by the phone, mail
     * and SMS listeners, so it has to be non-null before bindProfile runs.
     */
    private ModelProfile profile;
    View rootView;
    /**
     * Set to false when a phone tap must first ask for permission, and to true just before a call
     * intent is started.
     */
    private boolean dialingPhone;

    /**
     * Returns without action when CALL_PHONE is already granted. After an earlier denial,
     * shouldShowRequestPermissionRationale is true, and an info dialog with a single OK button
     * explains the need before the system prompt appears; otherwise the prompt appears at once.
     * Both paths use request code 1001.
     */
    private void requestCallPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE);

            if (shouldProvideRationale) {

                ModelAlertDialog modelAlertDialog1 = new ModelAlertDialog();
                modelAlertDialog1.setSuccess(true);
                modelAlertDialog1.setInfo(true);
                modelAlertDialog1.setAlertTitle(getResources().getString(R.string.request));
                modelAlertDialog1.setAlertMsg(getResources().getString(R.string.callpermissionRequest));
                modelAlertDialog1.setPositiveEnabled(true);
                modelAlertDialog1.setNegativeEnabled(false);
                modelAlertDialog1.setNeutralEnabled(false);
                modelAlertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
                final CustomAlertDialog dialog = new CustomAlertDialog(getContext(), modelAlertDialog1);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Asking from the OK handler means the system prompt shows only after the
                // explanation is acknowledged. Requesting through the fragment delivers the result
                // to this fragment's onRequestPermissionsResult.
                dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Request Call permission

                        FragmentBasicInformation.this.requestPermissions(
                                new String[]{Manifest.permission.CALL_PHONE},
                                1001);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            } else {
                // Call permission has not been granted yet. Request it directly.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        1001);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1001 comes from requestCallPermission. Neither outcome changes any state here, so
        // after a grant the user taps the phone button again, and that tap rechecks the
        // permission.
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // Permission request was denied
                }
                break;
        }
    }

    private void bindProfile() {

        // Only the email step is guarded. A missing arguments bundle or a decode failure is logged
        // and leaves the email view unchanged, while the other fields still get filled.
        try {
            Bundle bundle = getArguments();
            String role = bundle.getString("UserRole");
            if (profile.getEmailId() != null && profile.getEmailId().length() != 0) {
                email_id.setText(HashUtils.decode(profile.getEmailId()));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        mUserName.setText(profile.getUserName().toUpperCase());
        // The designation goes in the view bound as mUserID; these four values are shown as
        // stored, unlike the decoded email.
        mUserID.setText(profile.getDesignation());
        employee_id.setText(profile.getEmployeeId());
        department.setText(profile.getDepartment());
        work_location.setText(profile.getWorkLocation());
        // User profile picture load
        if (profile.getProfilePicture() != null && profile.getProfilePicture().length() > 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.profile_gray)
                    .placeholder(R.mipmap.profile_gray);
            com.bumptech.glide.RequestManager requestManager = Glide.with(getActivity());
            // Set as defaults on the activity-scoped request manager, so the gray image shows
            // while this load runs and if it fails.
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestManager.load(RetrofitClient.getClient().baseUrl() + profile.getProfilePicture()).into(userProfileImage);
        }
        // Hidden once the text is set; it does not wait for the image.
        mProgressBar.setVisibility(View.GONE);
        buttonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for the empty string, so this just checks that the
                // stored, still-encoded number is non-empty.
                if (profile.getMobileNumber() != null && !profile.getMobileNumber().matches("")) {
                    // Phone is available
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        dialingPhone = false;
                        requestCallPermission();
                    } else {
                        // The number is decoded first. A decode failure or a missing dialer is
                        // caught and printed, so the tap then does nothing visible.
                        try {
                            String number = HashUtils.decode(profile.getMobileNumber());
                            dialingPhone = true;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + number));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.mobile_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the stored email, but the recipient is read from the email view,
                // which holds the decoded address only if decoding in bindProfile succeeded.
                if (profile.getEmailId() != null && !profile.getEmailId().matches("")) {
                    // Email is available
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mailto:"));
                    // setType clears the data set just above, so apps are matched by ACTION_SEND
                    // and text/plain alone. The chooser lists them, and ActivityNotFoundException
                    // is caught to show a toast.
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email_id.getText().toString()});
                    try {
                        Intent des = Intent.createChooser(emailIntent, "Send mail...");
                        startActivity(des);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.email_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profile.getMobileNumber() != null && !profile.getMobileNumber().matches("")) {
                    // Phone is available
                    try {
                        // The stored number is decoded before building the intent; a decode
                        // failure or a missing handler is caught and printed.
                        String phoneNumber = HashUtils.decode(profile.getMobileNumber());
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        // setData clears the type set on the line before, so the sms: scheme and
                        // the action decide which app opens.
                        smsIntent.setData(Uri.parse("sms:" + phoneNumber));
                        startActivity(smsIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.mobile_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonreminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog gets the fixed string "teamuser". Back presses and outside
                    // touches do not close it, and errors while building or showing it are caught
                    // and printed.
                    Dialog dialog = new CourseTeamReminderDialog(getContext(), "teamuser");
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, rootView);
        // The cast ties this fragment to TeamUserActivity; any other host throws
        // ClassCastException here.
        profile = ((TeamUserActivity) getActivity()).profile;
        bindProfile();
        return rootView;
    }


}
