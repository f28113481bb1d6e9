/*
 * Robolectric tests of WallFragment, the dashboard's wall tab. setUp starts the test server, signs
 * alice in, taps the wall item of the bottom navigation and waits until the feed RecyclerView
 * exists with an adapter. It then keeps the activity and that list in fields for the tests. The
 * tests that inspect a post go through card(), which scrolls to the post and lays the list out
 * again. They then click views in the card and read back the visible texts, toasts or the next
 * started intent from AppHost.
 */
package com.zennenor.empoweredtls.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityOnlineDocsOpener;
import com.zennenor.empoweredtls.view.ActivityWallFeedComments;
import com.zennenor.empoweredtls.view.ActivityWallVideoFullScreen;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The wall tab of the dashboard, from the start: the feed, likes, attachments and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {

    private Activity dashboard;
    /**
     * The same RecyclerView instance is kept across a refresh. Only its adapter is swapped, which
     * is what pullToRefreshReloadsTheFeed waits for.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        dashboard = AppHost.signIn("alice", "Alice@123", "sampleorg");
        // The wall fragment is shown by tapping the bottom navigation item, as a user would. The
        // refresh and failed-load tests later find it in R.id.container.
        dashboard.findViewById(R.id.bottom_nav_wall).performClick();
        AppHost.waitFor(() -> {
            // Right after the tap the feed view may not be attached yet, so null is checked before
            // the adapter.
            RecyclerView feed = dashboard.findViewById(R.id.recyclerFeed);
            return feed != null && feed.getAdapter() != null;
        });
        list = dashboard.findViewById(R.id.recyclerFeed);
        AppHost.idle(20);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The card at a position, laid out. */
    private View card(int position) {
        // Each call lays the list out afresh and may rebind card views. The like test therefore
        // calls card(2) again inside each wait rather than keeping an old card.
        list.scrollToPosition(position);
        AppHost.idle(20);
        // Both dimensions are fixed with EXACTLY, 1080 by 4000 px, so the list has room to bind
        // the target card. If that position still has no view holder,
        // findViewHolderForAdapterPosition returns null and .itemView throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedShowsOneCardPerPostByType() {
        assertEquals(4, list.getAdapter().getItemCount());
        // newest first: video, pdf, image, text
        View video = card(0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoContainer).getVisibility());
        // For a video post, the container around the image pager is hidden, not just the pager
        // itself.
        assertEquals(View.GONE, ((View) video.findViewById(R.id.imagePager).getParent()).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.feedCaption).getVisibility());

        View pdf = card(1);
        assertEquals("Open PDF", ((TextView) pdf.findViewById(R.id.openContent)).getText().toString());
        // For a PDF post, the video container's parent is the view set to GONE.
        assertEquals(View.GONE, ((View) pdf.findViewById(R.id.videoContainer).getParent()).getVisibility());

        View image = card(2);
        // The caption counts pages from 1: the first of the two images reads "1/2".
        assertEquals("1/2", ((TextView) image.findViewById(R.id.captionText)).getText().toString());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) image.findViewById(R.id.imagePager)).getAdapter().getCount());
        List<String> texts = AppHost.visibleTexts(image);
        assertTrue(texts.toString(), texts.contains("Carol Dsouza"));
        assertTrue(texts.toString(), texts.contains("2 Likes"));
        // The count labels change with the number: 0 gives "0 Comment" and 2 gives "2 Comments",
        // while 1 gives "1 Like" and 2 gives "2 Likes" later in this class.
        assertTrue(texts.toString(), texts.contains("0 Comment"));

        View text = card(3);
        texts = AppHost.visibleTexts(text);
        // the quotes of the caption are stripped
        assertTrue(texts.toString(), texts.contains("Welcome to the new wall!"));
        assertTrue(texts.toString(), texts.contains("2 Comments"));
        // The post date is shown as two-digit day, short month name and four-digit year.
        assertTrue(texts.toString(), texts.contains("02 Nov 2026"));
    }

    @Test
    public void pullToRefreshReloadsTheFeed() {
        // The old adapter is kept so that a reload can be detected by identity once a new adapter
        // is set.
        RecyclerView.Adapter<?> before = list.getAdapter();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = dashboard.findViewById(R.id.swiperefresh);
        WallFragment wall = (WallFragment) ((androidx.fragment.app.FragmentActivity) dashboard)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // The refresh is started through the fragment's method instead of a swipe gesture. The
        // spinner must be showing right away and must be hidden once the new adapter is in place.
        wall.startRefresh();
        assertTrue(refresh.isRefreshing());
        AppHost.waitFor(() -> list.getAdapter() != before);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void likeTogglesFromTheServersAnswer() {
        // alice likes the image post already
        card(2).findViewById(R.id.feedLike).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(card(2)).contains("1 Like"));

        // a tap on the content of a post not liked likes it, with the heart shown
        View image = card(2);
        image.findViewById(R.id.feedContent).performClick();
        assertEquals(View.VISIBLE, image.findViewById(R.id.heartPopup).getVisibility());
        AppHost.waitFor(() -> AppHost.visibleTexts(card(2)).contains("2 Likes"));

        // once liked, a tap on the content sends nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        card(2).findViewById(R.id.feedContent).performClick();
        AppHost.idle(300);
        // The count is still 2 after the wait, so the second content tap did not unlike the post.
        assertTrue(AppHost.visibleTexts(card(2)).contains("2 Likes"));
    }

    @Test
    public void documentOpensInTheViewerWithItsPath() {
        card(1).findViewById(R.id.openContent).performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(ActivityOnlineDocsOpener.class.getName(), intent.getComponent().getClassName());
        // The expected path is the lms.base.url system property with the relative path appended.
        // If the property is not set, the prefix becomes the string "null".
        assertEquals(System.getProperty("lms.base.url") + "media/wall/policy.pdf", intent.getStringExtra("docFilePath"));
    }

    @Test
    public void videoOpensFullScreenAndCommentsOpenForThePost() {
        card(0).findViewById(R.id.playButton).performClick();
        Intent video = AppHost.nextStarted();
        assertEquals(ActivityWallVideoFullScreen.class.getName(), video.getComponent().getClassName());
        assertEquals(System.getProperty("lms.base.url") + "media/wall/welcome.mp4", video.getStringExtra("videoUri"));

        card(3).findViewById(R.id.action_comment).performClick();
        Intent comments = AppHost.nextStarted();
        assertEquals(ActivityWallFeedComments.class.getName(), comments.getComponent().getClassName());
        // Card 3 is the oldest post, the text one. getIntExtra falls back to 0 when the extra is
        // missing, so a missing feedID fails this check.
        assertEquals(1, comments.getIntExtra("feedID", 0));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // a fresh server knows no session: the feed is refused
        AppHost.startServer();
        WallFragment wall = (WallFragment) ((androidx.fragment.app.FragmentActivity) dashboard)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // Replacing the container with a new WallFragment via commitNow makes it load the feed
        // again at once, against the restarted server.
        wall.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new WallFragment()).commitNow();
        AppHost.waitFor(() -> "Unable to fetch wall feeds.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCreateButtonHidesWhileTheFeedScrollsAndShowsWhenItRests() {
        FloatingActionButton create = dashboard.findViewById(R.id.btnCreateFeed);
        list.scrollBy(0, 300);
        // isOrWillBeHidden is also true while the hide animation runs, so no wait is needed after
        // the instant scroll.
        assertTrue(create.isOrWillBeHidden());

        list.smoothScrollBy(0, 100);
        // The button should come back only after scrolling stops, so the test waits for the idle
        // scroll state before checking.
        AppHost.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(create.isOrWillBeHidden());
    }
}
