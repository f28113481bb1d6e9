/*
 * Stand-in for the PDF renderer (host part, not the app's): Robolectric has no native PdfDocument.
 * It keeps each finished page's size and writes them as a plain PDF of blank pages.
 */
package com.zennenor.empoweredtls;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Kept static because nativeStartPage is static; it holds the width and height of the page
     * most recently started until nativeFinishPage stores it, and each start makes a new array so
     * stored pages never share one.
     */
    private static int[] startedPage;
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        startedPage = new int[]{width, height};
        return 1;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(startedPage);
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        // Objects are numbered catalog 1, page tree 2, then page i as 3 + i; with two pages of 595
        // by 842, kids reads "3 0 R 4 0 R " and objects holds "3 0 obj … /MediaBox [0 0 595 842]"
        // and "4 0 obj …".
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages.get(i)[0]).append(' ').append(pages.get(i)[1]).append("] >> endobj\n");
        }
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids ["
                + kids + "] /Count " + pages.size() + " >> endobj\n" + objects
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        // The text is plain ASCII, so ISO-8859-1 writes one byte per character.
        out.write(pdf.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
