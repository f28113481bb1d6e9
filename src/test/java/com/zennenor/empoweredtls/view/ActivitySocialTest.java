/*
 * Checks that the knowledge cafe tile on the dashboard opens the social wall and that its feed
 * shows the four posts from the stub server. The dashboard type and login result are reset in
 * setUp before sign-in builds the dashboard.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySocialTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // Set before sign-in so the dashboard built afterwards is type 1, the one this test's tile
        // is looked up in.
        DashboardConfig.dashboardType = 1;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void theKnowledgeCafeTileOpensTheSocialWall() {
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) AppHost.signIn("alice", "Alice@123", "sampleorg");
        AppHost.idle(20);
        // The tile is in the fragment hosted in the dashboard's container, not in the activity's
        // own layout.
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.layout_knowledge_cafe).performClick();
        ActivitySocial social = (ActivitySocial) AppHost.follow();
        RecyclerView feed = social.findViewById(R.id.recyclerFeed);
        // The adapter is attached only once the feed has loaded, so its count is read after that.
        AppHost.waitFor(() -> feed.getAdapter() != null);
        assertEquals(4, feed.getAdapter().getItemCount());
    }
}
