package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.WallFragment;
import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The home screen after sign-in: a toolbar with the user's name, the side menu (drawer) and the
 * bottom navigation around the content container.
 */
public class UjjivanDashboardActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.searchtoolbar)
    Toolbar searchtollbar;
    @BindView(R.id.list_menu_items)
    ListView mListMenuItem;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.menuIcon)
    AppCompatImageView menuIcon;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.textName)
    AppCompatTextView textUserName;
    @BindView(R.id.bottom_nav_home)
    LinearLayout navigation_home;
    @BindView(R.id.bottom_nav_my_courses)
    LinearLayout navigation_my_courses;
    @BindView(R.id.bottom_nav_todo)
    LinearLayout navigation_todo;
    @BindView(R.id.bottom_nav_profile)
    LinearLayout navigation_profile;
    @BindView(R.id.navigation_home)
    LinearLayout navigation_lxp_home;
    @BindView(R.id.bottom_nav_wall)
    LinearLayout bottom_nav_wall;
    @BindView(R.id.img_learn)
    AppCompatImageView imgLearn;
    @BindView(R.id.img_home)
    AppCompatImageView imgDash;
    @BindView(R.id.img_wall)
    AppCompatImageView imgWall;

    /**
     * The side-menu entry shown as selected.
     */
    public int selectedMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_dashboard);
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        textUserName.setText(UserSession.userId);
        menuIcon.setOnClickListener(v -> mDrawerLayout.openDrawer(GravityCompat.START));
        bottom_nav_wall.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new WallFragment()).commit());
    }
}
