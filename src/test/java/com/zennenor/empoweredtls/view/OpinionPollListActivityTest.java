/*
 * Opens OpinionPollListActivity the way a poll notification does and checks its rows against the
 * polls the stub server holds for the signed-in org. setUp clears the static
 * UserSession.loginResponse so no session carries over from an earlier test, and the test signs in
 * itself before launching.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpinionPollListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Returns the resource id the row's status drawable was created from, so it can be compared
     * with a mipmap constant; a holder exists only for a position already laid out, so this must
     * run after the list has children.
     */
    private static int icon(RecyclerView list, int position) {
        ImageView status = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.completionStatusImage);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPollNotificationListsTheOrgsPollsMarkedCompletedOrPending() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        Intent intent = new Intent(app, OpinionPollListActivity.class);
        intent.putExtra("search", "2");
        intent.putExtra("fromNotification", "fromNotification");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        OpinionPollListActivity polls = (OpinionPollListActivity) AppHost.launch(intent);
        RecyclerView list = polls.findViewById(R.id.recyclerList);
        // Waiting for children as well as visibility ensures view holders exist before icon() asks
        // for them.
        AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);

        // Two polls are listed, and a poll the stub server holds outside this list must not show
        // up.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(AppHost.visibleTexts(list).contains("Should the harbour office open on Saturdays?"));
        // Row order matters: the first row is completed, the second pending.
        assertEquals(R.mipmap.icon_completed, icon(list, 0));
        assertEquals(R.mipmap.icon_pending, icon(list, 1));
    }
}
