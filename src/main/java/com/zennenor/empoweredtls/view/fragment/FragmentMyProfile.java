/*
 * Shows the profile menu cards and routes taps on them. onCreateView binds the views and registers
 * this fragment as the click listener of four of them, and onClick then identifies the source by
 * comparing it with the bound fields. The account screen combines the basic and additional info
 * fragments, which read their data from the hosting ActivityMyProfile.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.dialog.RewardPointsdetailsDialog;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.ChangePasswordActivity;

import com.zennenor.ujjivan.R;

public class FragmentMyProfile extends Fragment implements View.OnClickListener {
    @BindView(R.id.cardAccountInformation)
    CardView cardAccountInformation;
    @BindView(R.id.cardChangePassword)
    CardView cardChangePassword;
    @BindView(R.id.cardJobResponsibilities)
    CardView cardJobResponsibilities;
    @BindView(R.id.cardJobGuide)
    CardView cardJobGuide;
    @BindView(R.id.cardKeyResultArea)
    CardView cardKeyResultArea;
    @BindView(R.id.rewardpoints)
    CardView cardrewardpoints;
    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Only four views get this listener; the job responsibilities, job guide and key result
        // area cards are bound but get no clicks here.
        ButterKnife.bind(this, rootView);
        cardAccountInformation.setOnClickListener(this);
        cardChangePassword.setOnClickListener(this);
        cardrewardpoints.setOnClickListener(this);
        mQRCodeIcon.setOnClickListener(this);
        return rootView;
    }

    /**
     * Account information shows the basic and the additional information in the profile's
     * container; change password opens its screen; the QR icon and reward points open their
     * dialogs. The job cards have nothing to open.
     */
    @Override
    public void onClick(View v) {
        // The host must be ActivityMyProfile, since the cast throws otherwise; its profile is
        // passed to the QR dialog.
        ActivityMyProfile activity = (ActivityMyProfile) getActivity();
        if (v == cardAccountInformation) {
            // The replace step empties the container and shows basic info, and the add step then
            // stacks additional info in the same container; because replace comes first, it does
            // not remove the add. Both fragments share one back-stack entry named "ACCOUNT", so a
            // single back press removes both and brings the menu back.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new FragmentMyBasicInfo())
                    .add(R.id.container, new FragmentMyAdditionalInfo())
                    .addToBackStack("ACCOUNT").commit();
        } else if (v == cardChangePassword) {
            startActivity(new Intent(activity, ChangePasswordActivity.class));
        } else if (v == mQRCodeIcon) {
            new QRCodeDialog(activity, activity.profile).show();
        } else if (v == cardrewardpoints) {
            new RewardPointsdetailsDialog(activity).show();
        }
    }
}
