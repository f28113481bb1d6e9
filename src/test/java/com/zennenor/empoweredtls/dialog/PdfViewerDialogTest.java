/*
 * The test downloads course 105's PDF package on the course screen, launches it, and pages through
 * the viewer dialog. Previous is disabled on page one and Next on the last page, a click past the
 * end changes nothing, and Close finishes the player. PdfEngine replaces PdfProcessor for the
 * whole class. The page count and MediaBox size it reads from the downloaded file are the only
 * page data the viewer gets.
 */
package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.graphics.drawable.BitmapDrawable;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PDF page viewer, opened by the course player for a downloaded PDF package. Robolectric has no
 * PDF engine (the framework's PdfRenderer calls into pdfium): a stand-in engine counts the file's
 * pages and reads their size, and renders nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfViewerDialogTest.PdfEngine.class)
public class PdfViewerDialogTest {

    /**
     * create fills the three fields from the file, and the page queries return them for whichever
     * page is asked.
     */
    @Implements(PdfProcessor.class)
    public static class PdfEngine {
        private int pages;
        private int width;
        private int height;

        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
            // ISO-8859-1 maps each byte to exactly one char, so binary stream data decodes without
            // errors before the text search.
            String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            // The word boundary stops "/Type /Pages" from matching, so only page objects are
            // counted.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
            while (page.find()) {
                pages++;
            }
            // The first MediaBox with a 0 0 origin sets one size for every page. For example, "[0
            // 0 612 792]" gives a width of 612 and a height of 792.
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(pdf);
            // A file with no page objects, or with no such box, fails to open, just as an
            // unreadable PDF would.
            if (pages == 0 || !box.find()) {
                throw new IOException("not a PDF");
            }
            width = Integer.parseInt(box.group(1));
            height = Integer.parseInt(box.group(2));
        }

        @Implementation
        protected int getNumPages() {
            return pages;
        }

        @Implementation
        protected int getPageWidth(int page) {
            return width;
        }

        @Implementation
        protected int getPageHeight(int page) {
            return height;
        }

        /**
         * Retaining, releasing, rendering and destroying do nothing, so a rendered bitmap keeps
         * its size but gets no content.
         */
        @Implementation
        protected void retainPage(int page) {
        }

        @Implementation
        protected void releasePage(int page) {
        }

        @Implementation
        protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forPrint) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Course 105's SCORM package, a PDF of three pages, downloaded on the course screen and opened from its row. */
    private Activity openPlayer() {
        // The viewer is reached only through the course screen, so the package must be downloaded
        // before it can be launched.
        Activity course = AppHost.openCourse(105, "BO105", "Branch Operations").get();
        AppHost.moduleRow(course, "Opening the branch").findViewById(R.id.btnDownload).performClick();
        // The launch button becomes visible once the download has finished.
        AppHost.waitFor(() -> AppHost.moduleRow(course, "Opening the branch").findViewById(R.id.btnLaunch).getVisibility() == View.VISIBLE);
        AppHost.moduleRow(course, "Opening the branch").findViewById(R.id.btnLaunch).performClick();
        return AppHost.follow();
    }

    private int shownHeight(android.app.Dialog dialog) {
        // The viewer's page size is read as the height of the bitmap set on the image view.
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.pdfImage)).getDrawable()).getBitmap().getHeight();
    }

    @Test
    public void pagesTurnWithinTheDocumentAndClosingClosesThePlayer() {
        Activity player = openPlayer();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PdfViewerDialog && dialog.isShowing());
        // The first page is shown 300 pixels high.
        assertEquals(300, shownHeight(dialog));
        assertFalse(dialog.findViewById(R.id.previous).isEnabled());
        assertTrue(dialog.findViewById(R.id.next).isEnabled());

        dialog.findViewById(R.id.next).performClick();
        assertTrue(dialog.findViewById(R.id.previous).isEnabled());
        dialog.findViewById(R.id.next).performClick();
        // The document has three pages, so two clicks on Next reach the last one.
        assertFalse(dialog.findViewById(R.id.next).isEnabled());
        // Past the last page nothing changes.
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.findViewById(R.id.next).isEnabled());
        assertTrue(dialog.findViewById(R.id.previous).isEnabled());
        dialog.findViewById(R.id.previous).performClick();
        dialog.findViewById(R.id.previous).performClick();
        assertFalse(dialog.findViewById(R.id.previous).isEnabled());

        dialog.findViewById(R.id.btnClose).performClick();
        // Idling the main looper runs work still queued by Close before the finishing state is
        // checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
    }
}
