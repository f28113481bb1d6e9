/*
 * Binds the view fields TeamUserActivity marks with BindView: ButterKnife.bind in its onCreate
 * creates this class with the activity and its root view, and the constructor assigns each field
 * its view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamUserActivity_ViewBinding implements Unbinder {
    public TeamUserActivity_ViewBinding(TeamUserActivity target, View source) {
        // Each lookup throws, naming the quoted field, if its ID is missing from the layout or the
        // view has a different type, so the activity's onCreate stops before the toolbar setup.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
        // The layout element with this ID must be a CircleImageView or the cast check fails.
        target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
        target.showDetails = Utils.findRequiredViewAsType(source, R.id.actionToLeaderboard, "field 'showDetails'", CardView.class);
        target.showReminder = Utils.findRequiredViewAsType(source, R.id.showReminder, "field 'showReminder'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
