package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    target.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userProfileImage = Utils.c(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.userName = Utils.c(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.userEmail = Utils.c(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
    target.showDetails = Utils.c(source, R.id.actionToLeaderboard, "field 'showDetails'", CardView.class);
    target.showReminder = Utils.c(source, R.id.showReminder, "field 'showReminder'", CardView.class);
  }
}
