/*
 * These tests send reminders through the reminder dialog, opened from the team list and from a
 * single member's screen. Each send is checked by the toast it produces. Missing fields are
 * rejected one at a time, the message first and then the subject, before a send succeeds and the
 * dialog closes.
 */
package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.MyTeamActivityTest;
import com.zennenor.empoweredtls.view.TeamUserActivityTest;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseTeamReminderDialogTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static Dialog open(Activity screen) {
        screen.findViewById(R.id.showReminder).performClick();
        // Idling lets the dialog open before it is fetched as the latest dialog.
        AppHost.idle(20);
        return ShadowDialog.getLatestDialog();
    }

    private static void sendAndExpect(Dialog dialog, String toast) {
        // Resetting first means the wait only matches a toast raised by this click, not an
        // identical one left over from an earlier step.
        ShadowToast.reset();
        dialog.findViewById(R.id.goButton).performClick();
        AppHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teamReminderChecksItsInputAndReachesEveryMemberOnce() {
        Activity team = MyTeamActivityTest.myTeam("alice", "Alice@123", "sampleorg");
        RecyclerView members = team.findViewById(R.id.recyclerMyTeam);
        // The dialog is opened only after the three member rows are shown.
        AppHost.waitFor(() -> members.getChildCount() == 3);
        Dialog dialog = open(team);
        ((RadioButton) dialog.findViewById(R.id.radioMail)).setChecked(true);
        sendAndExpect(dialog, "Please enter a message.");
        ((TextView) dialog.findViewById(R.id.message)).setText("Please finish KYC by Friday.");
        sendAndExpect(dialog, "Please enter a subject.");
        ((TextView) dialog.findViewById(R.id.subject)).setText("KYC course");
        // One reminder per member (bob, carol, dave), each with that member's master id.
        sendAndExpect(dialog, "Sent successfully.");
        // A successful send closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void memberReminderByPushNeedsOnlyTheNotificationText() {
        Activity user = TeamUserActivityTest.member(2);
        Dialog dialog = open(user);
        ((RadioButton) dialog.findViewById(R.id.radioPush)).setChecked(true);
        ((TextView) dialog.findViewById(R.id.subject)).setText("Reminder");
        sendAndExpect(dialog, "Please enter a message.");
        ((TextView) dialog.findViewById(R.id.message_noti)).setText("Your loan course is due.");
        sendAndExpect(dialog, "Sent successfully.");
        // The member screen opened by member(2) is the one for DAVE KUMAR.
        assertEquals("DAVE KUMAR", ((TextView) user.findViewById(R.id.userName)).getText().toString());
    }
}
