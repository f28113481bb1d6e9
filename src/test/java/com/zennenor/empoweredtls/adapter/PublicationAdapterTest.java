/*
 * Builds one publication and one library book from JSON with Gson and binds each into its own
 * adapter. Each adapter sits inside a RecyclerView that is laid out without an activity. The tests
 * check the texts of the first row and that clicking the row calls the adapter's listener with the
 * bound item. The fake server and the shared Retrofit client are set up before each test, and the
 * server is stopped after it.
 */
package com.zennenor.empoweredtls.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The publication and central library lists: nothing in the app hosts them yet, so they are shown
 * in a plain list here.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicationAdapterTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // The returned client is discarded; the call only builds the shared client while the fake
        // server is running.
        RetrofitClient.getClient();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Rows are created only once the list is measured and laid out, so without these steps
     * getChildAt(0) would be null. The raw 480 and 800 carry no mode bits, so they are UNSPECIFIED
     * measure specs. The layout call then fixes the bounds at 480 by 800.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(list);
        parent.measure(480, 800);
        parent.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aPublicationShowsItsVolumeAndDateAndReportsTheTap() {
        // Gson fills each model field from the JSON key of the same name; the date is given in
        // "yyyy-MM-dd HH:mm:ss" form.
        ModelPublication publication = new Gson().fromJson("{\"publication\": \"Branch bulletin\", \"volumeNumber\": \"12\","
                + " \"publishedDate\": \"2026-03-05 09:30:00\", \"icon\": \"/media/bulletin.png\"}", ModelPublication.class);
        List<ModelPublication> taps = new ArrayList<>();
        PublicationAdapter adapter = new PublicationAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(publication));
        adapter.setListener((tapped, position) -> taps.add(tapped));

        RecyclerView list = show(adapter);
        assertEquals("Branch bulletin", ((TextView) list.getChildAt(0).findViewById(R.id.publicationTitle)).getText().toString());
        // The bare volume number "12" is shown with a "Volume " prefix.
        assertEquals("Volume 12", ((TextView) list.getChildAt(0).findViewById(R.id.volumeNo)).getText().toString());
        // The adapter reformats "2026-03-05 09:30:00" into "Mar 05, 2026", dropping the time of
        // day.
        assertEquals("Mar 05, 2026", ((TextView) list.getChildAt(0).findViewById(R.id.publicationDate)).getText().toString());
        list.getChildAt(0).performClick();
        // Comparing against a one-element list proves there was exactly one callback and that it
        // carried the same bound item.
        assertEquals(Collections.singletonList(publication), taps);
    }

    @Test
    public void aBookShowsItsAuthorAndLanguageAndReportsTheTap() {
        ModelCentralLibrary book = new Gson().fromJson("{\"bookName\": \"Rural credit\", \"language\": \"Kannada\","
                + " \"author\": \"S. Rao\", \"bookImage\": \"media/rural-credit.png\"}", ModelCentralLibrary.class);
        List<ModelCentralLibrary> taps = new ArrayList<>();
        // This adapter takes its list first and the context second, the reverse of
        // PublicationAdapter's constructor.
        CentralLibraryAdapter adapter = new CentralLibraryAdapter(Collections.singletonList(book), RuntimeEnvironment.getApplication());
        adapter.setOnLibraryItemClickListener((tapped, position) -> taps.add(tapped));

        RecyclerView list = show(adapter);
        assertEquals("Rural credit", ((TextView) list.getChildAt(0).findViewById(R.id.centralLibraryTitle)).getText().toString());
        assertEquals("S. Rao", ((TextView) list.getChildAt(0).findViewById(R.id.author)).getText().toString());
        assertEquals("Kannada", ((TextView) list.getChildAt(0).findViewById(R.id.language)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(Collections.singletonList(book), taps);
    }
}
