/*
 * Tests the My team screen opened from the dashboard tile. It covers the signed-in user's header,
 * the member list, the leaderboard shortcut, and a second pager page holding the supervisor card
 * with mail, SMS and call buttons. setUp starts the server and clears the static login. myTeam
 * signs in, taps the tile, checks the started Intent and launches it. text reads a TextView under
 * a given root. Other tests cover a user with no supervisor and no team, and a supervisor fragment
 * that is removed right after it is added.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentMySupervisor;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Signs in and opens My team from the dashboard tile. */
    public static Activity myTeam(String user, String password, String org) {
        FragmentActivity home = (FragmentActivity) AppHost.signIn(user, password, org);
        AppHost.idle(20);
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.card_my_team).performClick();
        // Under Robolectric the tile's click only records the Intent, so the test launches that
        // Intent itself to get the activity.
        Intent intent = AppHost.nextStarted();
        assertEquals(MyTeamActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void teamListsMembersAndSupervisorCardActs() {
        Activity team = myTeam("alice", "Alice@123", "sampleorg");
        assertEquals("Alice Fernandes", text(team.getWindow().getDecorView(), R.id.userName));
        assertEquals("alice@sampleorg.example", text(team.getWindow().getDecorView(), R.id.userEmail));

        RecyclerView members = team.findViewById(R.id.recyclerMyTeam);
        // Three members are listed, and each row gives two texts, a name then a role, so the
        // joined list has six entries.
        AppHost.waitFor(() -> members.getAdapter() != null && members.getChildCount() == 3);
        assertEquals("[Bob Mathew, Cashier, Carol Dsouza, Relationship Officer, Dave Kumar, Loan Officer]",
                AppHost.visibleTexts(members).toString());
        members.getChildAt(0).performClick();
        Intent member = AppHost.nextStarted();
        assertEquals(TeamUserActivity.class.getName(), member.getComponent().getClassName());
        // The member Intent carries the member's id and a role code as extras.
        assertEquals("bob", member.getStringExtra("UserID"));
        assertEquals("EU", member.getStringExtra("UserRole"));

        team.findViewById(R.id.actionToLeaderboard).performClick();
        assertEquals(LeaderBoardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        ((ViewPager) team.findViewById(R.id.container)).setCurrentItem(1);
        AppHost.waitFor(() -> team.findViewById(R.id.layoutSupervisor).isShown());
        View card = team.findViewById(R.id.layoutSupervisor);
        assertEquals("Grace Menon", text(card, R.id.userNameSupervisor));
        assertEquals("grace@sampleorg.example", text(card, R.id.email_id));

        card.findViewById(R.id.buttonMail).performClick();
        Intent mail = AppHost.nextStarted();
        // Mail goes through a chooser that wraps the send Intent, whose first EXTRA_EMAIL entry is
        // the supervisor's address. SMS uses an sms: URI with the number.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("grace@sampleorg.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        card.findViewById(R.id.buttonSMS).performClick();
        assertEquals("sms:9876500009", AppHost.nextStarted().getDataString());

        // No call permission yet: the tap asks for it; once granted, it calls.
        card.findViewById(R.id.buttonPhone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(team).getLastRequestedPermission().requestedPermissions[0]);
        // Granting the permission through the shadow application makes the next tap start
        // ACTION_CALL with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.buttonPhone).performClick();
        Intent call = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500009", call.getDataString());
    }

    @Test
    public void noSupervisorIsSaidAndItsButtonsDoNotFail() {
        Activity team = myTeam("erin", "Erin@123", "harbourbank");
        ((ViewPager) team.findViewById(R.id.container)).setCurrentItem(1);
        AppHost.waitFor(() -> team.findViewById(R.id.noSupervisors).isShown());
        assertTrue(AppHost.visibleTexts(team.findViewById(R.id.container)).contains("No supervisor is assigned to you."));
        // With no supervisor, the phone tap must not throw, and the mail tap toasts that no
        // address is available. The team page shows its empty view.
        team.findViewById(R.id.buttonPhone).performClick();
        team.findViewById(R.id.buttonMail).performClick();
        assertEquals("No email address is available.", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> team.findViewById(R.id.noTeam).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSupervisorThatArrivesAfterThePageIsGoneDoesNotFail() {
        FragmentManager fragments = ((FragmentActivity) AppHost.signIn("alice", "Alice@123", "sampleorg")).getSupportFragmentManager();
        FragmentMySupervisor supervisor = new FragmentMySupervisor();
        // The fragment is added and removed at once with commitNow, so anything it loads during
        // the idle finds no page. The test passes if nothing throws.
        fragments.beginTransaction().add(supervisor, null).commitNow();
        fragments.beginTransaction().remove(supervisor).commitNow();
        AppHost.idle(500);
    }
}
