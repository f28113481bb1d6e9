/*
 * Binds MyTeamActivity's annotated view fields to views found under the given root, the class
 * ButterKnife.bind(this) looks up by its name. Each view is found by id and cast to the field's
 * type; a missing view or wrong type fails at bind time.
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

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * The string argument names the field in the exception message if that view is missing, for
   * example "field 'showDetails'" for R.id.actionToLeaderboard.
   */
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
    target.showDetails = Utils.findRequiredViewAsType(source, R.id.actionToLeaderboard, "field 'showDetails'", CardView.class);
    target.showReminder = Utils.findRequiredViewAsType(source, R.id.showReminder, "field 'showReminder'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
