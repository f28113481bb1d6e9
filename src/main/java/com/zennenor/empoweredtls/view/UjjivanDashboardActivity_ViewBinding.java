/*
 * Fills UjjivanDashboardActivity's toolbar, drawer, menu list, profile header and bottom
 * navigation fields from the inflated layout when ButterKnife binds it. Each field is assigned
 * directly from this class, so none of them can be private.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UjjivanDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Every view here is required: a missing id or a wrong type fails binding, and the quoted field
   * name appears in the message. Several field names differ from their ids, so match by id when
   * editing the layout.
   */
  public UjjivanDashboardActivity_ViewBinding(UjjivanDashboardActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // searchtollbar is bound to R.id.searchtoolbar, which is spelled differently from the field.
    target.searchtollbar = Utils.findRequiredViewAsType(source, R.id.searchtoolbar, "field 'searchtollbar'", Toolbar.class);
    target.mListMenuItem = Utils.findRequiredViewAsType(source, R.id.list_menu_items, "field 'mListMenuItem'", ListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", AppCompatImageView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    // textUserName is filled from R.id.textName.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textUserName'", AppCompatTextView.class);
    // navigation_home takes R.id.bottom_nav_home, while R.id.navigation_home goes to
    // navigation_lxp_home below, so the two are easy to swap by mistake.
    target.navigation_home = Utils.findRequiredViewAsType(source, R.id.bottom_nav_home, "field 'navigation_home'", LinearLayout.class);
    target.navigation_my_courses = Utils.findRequiredViewAsType(source, R.id.bottom_nav_my_courses, "field 'navigation_my_courses'", LinearLayout.class);
    target.navigation_todo = Utils.findRequiredViewAsType(source, R.id.bottom_nav_todo, "field 'navigation_todo'", LinearLayout.class);
    target.navigation_profile = Utils.findRequiredViewAsType(source, R.id.bottom_nav_profile, "field 'navigation_profile'", LinearLayout.class);
    target.navigation_lxp_home = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigation_lxp_home'", LinearLayout.class);
    target.bottom_nav_wall = Utils.findRequiredViewAsType(source, R.id.bottom_nav_wall, "field 'bottom_nav_wall'", LinearLayout.class);
    // imgLearn maps to R.id.img_learn, and imgDash maps to R.id.img_home.
    target. imgLearn=Utils.findRequiredViewAsType(source,R.id.img_learn,"field 'imgLearn'",AppCompatImageView.class);
    target. imgDash=Utils.findRequiredViewAsType(source,R.id.img_home,"field 'imgDash'",AppCompatImageView.class);
    target.imgWall=Utils.findRequiredViewAsType(source,R.id.img_wall,"field 'imgWall'",AppCompatImageView.class);
  }

  /**
   * Empty, so unbinding clears none of these fields.
   */
  @Override
  public void unbind() {
  }
}
