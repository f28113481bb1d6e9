/*
 * Opens the comments of a wall post from the wall tab and checks that own and others' comments
 * show with different row types and that posting adds a comment. setUp signs in, switches to the
 * wall, lays the feed out so its rows exist, taps the comment action of the post at the last of
 * four positions, and keeps the comments screen and its list in fields for the test. texts lays
 * the list out again before reading it, because rows are added after the first read.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The comments of a wall post, opened from its card on the wall tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWallFeedCommentsTest {

    /**
     * Both fields are set in setUp and used by texts and the test.
     */
    private Activity comments;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        Activity dashboard = AppHost.signIn("alice", "Alice@123", "sampleorg");
        dashboard.findViewById(R.id.bottom_nav_wall).performClick();
        // The feed view and its adapter both appear only after the wall tab has loaded, so the
        // wait checks both for null.
        AppHost.waitFor(() -> {
            RecyclerView feed = dashboard.findViewById(R.id.recyclerFeed);
            return feed != null && feed.getAdapter() != null;
        });
        RecyclerView feed = dashboard.findViewById(R.id.recyclerFeed);
        // Robolectric does not lay out the feed by itself; without this, the view holder for
        // position 3 would not exist.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 4000);
        // the oldest post, bob's text post, is last
        feed.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.action_comment).performClick();
        // follow builds the comments screen that the tap started.
        comments = AppHost.follow();
        list = comments.findViewById(R.id.recycler_comments);
        // The adapter is attached once the comments have loaded.
        AppHost.waitFor(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private List<String> texts() {
        // The list is measured and laid out on each call, so rows added since the last read also
        // get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppHost.visibleTexts(list);
    }

    @Test
    public void listsOwnAndOthersCommentsAndPostsANewOne() {
        // The post starts with two comments from the server.
        assertEquals(2, list.getAdapter().getItemCount());
        // carol's comment shows her name; alice's own shows without one
        assertEquals(1, list.getAdapter().getItemViewType(0));
        // Type 0 is the user's own comment, shown without a name; type 1 is another user's comment
        // with a name.
        assertEquals(0, list.getAdapter().getItemViewType(1));
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("Carol Dsouza"));
        assertTrue(texts.toString(), texts.contains("Great to be here"));
        // The comment time is shown formatted as day, short month, year and a 12-hour time.
        assertTrue(texts.toString(), texts.contains("02 Nov 2026, 11:30 AM"));

        EditText input = comments.findViewById(R.id.edit_comment);
        input.setText("See you at the harbour");
        // Keeps the current adapter, because the test takes a new adapter being attached as the
        // sign that the post has finished.
        RecyclerView.Adapter<?> before = list.getAdapter();
        comments.findViewById(R.id.post_comment).performClick();
        AppHost.waitFor(() -> list.getAdapter() != before);

        // The new comment is added as the third row and, being the user's own, gets view type 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(2));
        assertTrue(texts().contains("See you at the harbour"));
        // The input box is emptied after posting.
        assertEquals("", input.getText().toString());
    }
}
