/*
 * Shows the signed-in user's profile header and a two-tab pager for the team and supervisor pages.
 * onCreate binds the views, fills the name and email from the static UserSession, and loads the
 * profile picture through Glide with the session's token in an Authorization header. It then wires
 * the ViewPager and TabLayout so each follows the other. The header cards open the leaderboard
 * screen or a reminder dialog. Failures while setting up the action bar or the header are caught,
 * so the pager and buttons are still set up.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CourseTeamReminderDialog;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentMySupervisor;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.zennenor.ujjivan.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity extends ActivityBase {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.userProfileImage)
  CircleImageView userProfileImage;
  @BindView(R.id.userName)
  AppCompatTextView userName;
  @BindView(R.id.userEmail)
  AppCompatTextView userEmail;
  @BindView(R.id.actionToLeaderboard)
  CardView showDetails;
  @BindView(R.id.showReminder)
  CardView showReminder;
  /**
   * Holds the activity itself so the reminder listener can pass it to the dialog, since `this`
   * inside that anonymous listener is the listener.
   */
  Context context;
  private MyTeamActivity.TeamPagerAdapter pagerAdapter;
  private ViewPager viewPager;
  /**
   * Built as token type, a space, then access token (for example "Bearer abc123"), and sent as the
   * Authorization header of the picture request.
   */
  private String authHeader;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_team);
    ButterKnife.bind(this);
    context=this;
    // When AppConfig2.screenCaptureBlocked is on, the window content is kept out of screenshots and the
    // recent-apps preview.
    if (AppConfig2.screenCaptureBlocked)
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE);
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    // If the action bar cannot be configured, the error is only logged and the screen carries on
    // without the back arrow.
    try {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    } catch (Exception failToSetBackButton) {
      Logger.logError(failToSetBackButton);
    }
    // Any exception here, such as UserSession data not yet set, is printed, and the rest of
    // onCreate still runs, leaving the header partly filled.
    try {
      // For Display Pic
      authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
      // For UserName & Email
      userName.setText(UserSession.userDetails.getUserName());
      userEmail.setText(HashUtils.decode(UserSession.userDetails.getEmailId()));

      // The gray profile image shows while the picture loads and stays if the request fails.
      RequestOptions options = new RequestOptions().error(R.mipmap.profile_gray).placeholder(R.mipmap.profile_gray);

      RequestManager glide = Glide.with(MyTeamActivity.this);
      // Default options apply to every request made through this RequestManager, so the load below
      // picks up the placeholder and error image without setting them again.
      glide.applyDefaultRequestOptions(options);

      // The URL carries no user id, so the Authorization header added below is the only per-user
      // input in this request.
      String pictureUrl = RetrofitClient.baseUrl + "/api/v1/user/GetMyProfilePicture";

      LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
      headersBuilder.addHeader("Authorization", authHeader);

      LazyHeaders headers = headersBuilder.build();
      // Wrapping the URL with headers makes Glide send the Authorization header with the image
      // fetch.
      GlideUrl url = new GlideUrl(pictureUrl, headers);
      glide.load(url).into(userProfileImage);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    FragmentManager fm = getSupportFragmentManager();
    pagerAdapter = new MyTeamActivity.TeamPagerAdapter(fm);
    viewPager = findViewById(R.id.container);
    // Removes listeners left from earlier setup so that only the one tab listener added below is
    // attached.
    viewPager.clearOnPageChangeListeners();
    viewPager.setAdapter(pagerAdapter);
    TabLayout tabLayout = findViewById(R.id.tabs);
    // Swiping the pager moves the selected tab.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    // Tapping a tab moves the pager, so together with the listener above the two stay in step both
    // ways.
    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

    showDetails.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        Intent i = new Intent(MyTeamActivity.this,LeaderBoardActivity.class);
        startActivity(i);

      }
    });

    showReminder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
          try {
          // "myteam" is handed to the dialog as a plain string argument.
          final Dialog dialog = new CourseTeamReminderDialog(context,"myteam");
          // A transparent window background lets only the dialog's own layout show, without the
          // default window frame.
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          // With both cancel flags off, neither the back key nor a touch outside closes the
          // dialog, so it has to close itself.
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(false);
          dialog.show();
        } catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Supplies the pager's pages; FragmentPagerAdapter calls getItem only when the fragment for a
   * position is not already held by the FragmentManager.
   */
  public class TeamPagerAdapter extends FragmentPagerAdapter {

    public TeamPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      // Must match the cases in getItem and the tabs in the layout: 0 is the team page, 1 the
      // supervisor page.
      return 2;
    }

    @Override public Fragment getItem(int position) {
      // Starts as the team page, so any position other than 1 returns a FragmentMyTeam.
      Fragment result = new FragmentMyTeam();
      if (position == 0) {
        result = new FragmentMyTeam();
      } else if (position == 1) {
        result = new FragmentMySupervisor();
      }
      return result;
    }
  }
}
