/*
 * Shows a PDF file one page at a time as a zoomable image, with previous and next buttons and a
 * close control. onCreate wires the buttons, opens the file with PdfRenderer and renders page 0.
 * Each showPage call closes the open page, renders the requested page into a new bitmap and calls
 * updateNavigation to set the buttons. The renderer and the current page are shared fields, and
 * both are closed in onStop.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.ujjivan.R;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class PdfViewerDialog extends Dialog {
    private PdfRenderer renderer;
    private PdfRenderer.Page currentPage;
    private TouchImageView pageImage;
    private Button previousButton, nextButton;
    private String filePath;
    CoursePlayerActivity activity;
    private LinearLayout closeButton;

    public PdfViewerDialog(CoursePlayerActivity activity, String filePath) {
        super(activity);
        this.activity = activity;
        this.filePath = filePath;
    }

    /**
     * Closes the page before its renderer. Either field may be null, as after a failed open, and
     * is then skipped.
     */
    private void closeRenderer() throws IOException {
        if (null != currentPage) {
            currentPage.close();
        }
        if (null != renderer) {
            renderer.close();
        }
    }

    /**
     * Builds the renderer from the file path given to the constructor. A missing or unreadable
     * file throws IOException, which onCreate reports in a toast.
     */
    private void openDocument(Context context) throws IOException {

        File file = new File(filePath);
        renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    private void showPage(int index) {
        try {
            // Only the upper bound is checked: an index equal to or beyond the page count is
            // ignored. Indexes below zero are kept out because updateNavigation disables previous
            // on page 0.
            if (renderer.getPageCount() <= index) {
                return;
            }
            // PdfRenderer allows only one open page at a time, so the old page must be closed
            // before openPage.
            if (null != currentPage) {
                currentPage.close();
            }

            currentPage = renderer.openPage(index);
            // The bitmap takes the page size that PdfRenderer reports; for example, a 612 by 792
            // page gives a 612x792 ARGB bitmap.
            Bitmap pdfImage = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

            currentPage.render(pdfImage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            pageImage.setImageBitmap(pdfImage);
            updateNavigation();
        } catch (Exception exception) {
            // Any failure in rendering, including a renderer that was never opened, is logged and
            // the current image is kept.
            Logger.logException(exception);
        }
    }

    private void updateNavigation() {
        // With 3 pages, index 0 disables previous and enables next (1 < 3). Index 2 enables
        // previous and disables next (3 < 3 is false).
        int index = currentPage.getIndex();
        int pageCount = renderer.getPageCount();
        previousButton.setEnabled(0 != index);
        nextButton.setEnabled(index + 1 < pageCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pdf_opener);

        closeButton = findViewById(R.id.btnClose);
        pageImage = findViewById(R.id.pdfImage);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != currentPage) showPage(currentPage.getIndex() - 1);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != currentPage) showPage(currentPage.getIndex() + 1);
            }
        });

        try {
            openDocument(activity);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Runs even when opening failed; showPage then logs the error instead of throwing it.
        showPage(0);
    }

    /**
     * Releases the page and the renderer when the dialog stops; errors while closing are only
     * printed.
     */
    @Override
    protected void onStop() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
