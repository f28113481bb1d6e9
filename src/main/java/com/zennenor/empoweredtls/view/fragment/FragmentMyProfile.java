package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zennenor.ujjivan.R;

/**
 * Field cardrewardpoints is bound to R.id.rewardpoints, unlike the other cards, whose IDs match
 * their field names. The QR icon is a RelativeLayout.
 */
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
    public void onClick(View v) {
    }
}
