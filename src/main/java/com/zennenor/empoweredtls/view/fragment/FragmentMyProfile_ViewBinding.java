/*
 * Sets FragmentMyProfile's seven view fields, the six cards and the QR icon layout, from the
 * inflated layout by id when ButterKnife.bind runs. Every lookup is required and checked against
 * its class, so each id must exist with the expected view type. The three job cards are bound even
 * though the fragment attaches no listener to them, so removing one from the layout still makes
 * binding fail. The reward points card is found under R.id.rewardpoints.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class FragmentMyProfile_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public FragmentMyProfile_ViewBinding(FragmentMyProfile target, View source) {

        target.cardAccountInformation = Utils.findRequiredViewAsType(source, R.id.cardAccountInformation, "field 'cardAccountInformation'", CardView.class);

        target.cardChangePassword = Utils.findRequiredViewAsType(source, R.id.cardChangePassword, "field 'cardChangePassword'", CardView.class);

        target.cardJobResponsibilities = Utils.findRequiredViewAsType(source, R.id.cardJobResponsibilities, "field 'cardJobResponsibilities'", CardView.class);

        target.cardJobGuide = Utils.findRequiredViewAsType(source, R.id.cardJobGuide, "field 'cardJobGuide'", CardView.class);

        target.cardKeyResultArea = Utils.findRequiredViewAsType(source, R.id.cardKeyResultArea, "field 'cardKeyResultArea'", CardView.class);

        target.cardrewardpoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'cardrewardpoints'", CardView.class);

        target.mQRCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
    }
}
