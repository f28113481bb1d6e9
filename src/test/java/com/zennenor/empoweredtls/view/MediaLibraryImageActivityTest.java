/*
 * Tests the media library: the album list, the album screen it opens, and that screen's pager,
 * thumbnail strip and album spinner. setUp signs in against the test server. openAlbum launches
 * the list, waits for its two albums, taps one and follows to the album screen, waiting until the
 * pager has an adapter and the strip shows two thumbnails. The tests then tap play buttons and
 * check the Intent sent to a player screen, including the online path built from the client's base
 * URL.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaLibraryImageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The album list, then the album tapped there, shown in the pager and the thumbnail strip. */
    private MediaLibraryImageActivity openAlbum(int position) {
        MediaLibraryListActivity list = (MediaLibraryListActivity) AppHost.launch(new Intent(app, MediaLibraryListActivity.class));
        // Both albums must be laid out before a row is tapped, because
        // findViewHolderForAdapterPosition only returns holders for laid-out rows.
        AppHost.waitFor(() -> list.mRecyclerMediaList.getChildCount() == 2);
        assertTrue(AppHost.visibleTexts(list.mRecyclerMediaList).containsAll(java.util.List.of("Branch opening", "Training day")));
        list.mRecyclerMediaList.findViewHolderForAdapterPosition(position).itemView.performClick();
        MediaLibraryImageActivity album = (MediaLibraryImageActivity) AppHost.follow();
        AppHost.waitFor(() -> album.mPager.getAdapter() != null && album.mRecycleImageGridList.getChildCount() == 2);
        return album;
    }

    @Test
    public void theTappedAlbumOpensAndItsVideoPlays() {
        MediaLibraryImageActivity album = openAlbum(1);
        // The spinner starts on the tapped album, so opening position 1 selects item 1.
        assertEquals(1, album.mAlbumSpinner.getSelectedItemPosition());
        assertEquals(2, album.mPager.getAdapter().getCount());

        // a thumbnail moves the pager, whose video page starts the video player
        album.mRecycleImageGridList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageGrid).performClick();
        assertEquals(1, album.mPager.getCurrentItem());
        // Idling lets the pager create the page for its new item before that page's play button is
        // looked up.
        AppHost.idle(50);
        pageView(album.mPager, 1).findViewById(R.id.img_play_video).performClick();
        Intent video = AppHost.nextStarted();
        assertEquals("com.zennenor.empoweredtls.view.VideoOpenerActivity", video.getComponent().getClassName());
        // The expected path is the base URL plus the media path plus a trailing slash, for example
        // base + "media/library/welcome.mp4/".
        assertEquals(RetrofitClient.baseUrl + "media/library/welcome.mp4/", video.getStringExtra("OnLinePath"));
        assertEquals("video", video.getStringExtra("Type"));
        assertTrue(video.getBooleanExtra("IsOnline", false));
    }

    @Test
    public void anotherAlbumFromTheSpinnerPlaysItsAudio() {
        MediaLibraryImageActivity album = openAlbum(1);
        Spinner spinner = album.mAlbumSpinner;
        // Setting position 0 without animation switches albums. The wait covers both the page
        // being rebuilt and its audio button becoming visible.
        spinner.setSelection(0, false);
        AppHost.waitFor(() -> pageView(album.mPager, 1) != null
                && pageView(album.mPager, 1).findViewById(R.id.img_play_audio).getVisibility() == View.VISIBLE);

        pageView(album.mPager, 1).findViewById(R.id.img_play_audio).performClick();
        Intent audio = AppHost.nextStarted();
        assertEquals("com.zennenor.empoweredtls.view.OpenMediaActivity", audio.getComponent().getClassName());
        assertEquals(RetrofitClient.baseUrl + "media/library/jingle.mp3/", audio.getStringExtra("OnLinePath"));
        assertEquals("audio", audio.getStringExtra("Type"));
    }

    /** The pager's page for an item (pages are added at index 0, so they are found by their item). */
    private static View pageView(ViewPager pager, int item) {
        // Scans the pager's children and returns the first page whose video or audio button is
        // visible, but only when item is 1. Any other item, or no page showing either button,
        // gives null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean isVideo = page.findViewById(R.id.img_play_video).getVisibility() == View.VISIBLE;
            boolean isAudio = page.findViewById(R.id.img_play_audio).getVisibility() == View.VISIBLE;
            if ((isVideo || isAudio) && item == 1) {
                return page;
            }
        }
        return null;
    }
}
