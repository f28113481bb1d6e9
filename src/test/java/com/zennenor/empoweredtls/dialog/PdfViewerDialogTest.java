package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.graphics.drawable.BitmapDrawable;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.ujjivan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PDF page viewer, opened by the course player for a downloaded PDF module. Robolectric has no
 * PDF engine (the framework's PdfRenderer calls into pdfium): a stand-in engine counts the file's
 * pages and reads their size, and renders nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfViewerDialogTest.PdfEngine.class)
public class PdfViewerDialogTest {

    @Implements(PdfProcessor.class)
    public static class PdfEngine {
        private int pages;
        private int width;
        private int height;

        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
            String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
            while (page.find()) {
                pages++;
            }
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(pdf);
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

    private static String pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
        }
        return "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages + " /MediaBox [0 0 200 300] >> endobj\n"
                + objects + "trailer << /Root 1 0 R >>\n%%EOF\n";
    }

    /** The course player as the offline course screen opens it, for a downloaded module file. */
    private Activity openPlayer(String fileName, String content) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File documents = new File(app.getFilesDir(), "Document");
        documents.mkdirs();
        Files.write(new File(documents, fileName).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        Intent intent = new Intent(app, CoursePlayerActivity.class);
        intent.putExtra("courseID", 7);
        intent.putExtra("ModulePath", "http://lms/content/" + fileName);
        intent.putExtra("ModulePathOnline", "");
        intent.putExtra("ModuleID", 12);
        return Robolectric.buildActivity(CoursePlayerActivity.class, intent).setup().get();
    }

    private int shownHeight(android.app.Dialog dialog) {
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.pdfImage)).getDrawable()).getBitmap().getHeight();
    }

    @Test
    public void pagesTurnWithinTheDocument() throws IOException {
        openPlayer("7_12.pdf", pdf(3));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PdfViewerDialog && dialog.isShowing());
        assertEquals(300, shownHeight(dialog));
        assertFalse(dialog.findViewById(R.id.previous).isEnabled());
        assertTrue(dialog.findViewById(R.id.next).isEnabled());

        dialog.findViewById(R.id.next).performClick();
        assertTrue(dialog.findViewById(R.id.previous).isEnabled());
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.findViewById(R.id.next).isEnabled());
        // Past the last page nothing changes.
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.findViewById(R.id.next).isEnabled());
        assertTrue(dialog.findViewById(R.id.previous).isEnabled());
        dialog.findViewById(R.id.previous).performClick();
        dialog.findViewById(R.id.previous).performClick();
        assertFalse(dialog.findViewById(R.id.previous).isEnabled());
    }

    @Test
    public void aOnePageDocumentHasNoOtherPage() throws IOException {
        openPlayer("7_13.pdf", pdf(1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.previous).isEnabled());
        assertFalse(dialog.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void closingTheViewerClosesThePlayer() throws IOException {
        Activity player = openPlayer("7_14.pdf", pdf(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
    }
}
