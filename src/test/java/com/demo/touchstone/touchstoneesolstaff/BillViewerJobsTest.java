/*
 * Robolectric tests that open PdfViewActivity with the url and type extras and check which viewer
 * it picks. A "PDF" type shows the PDF view behind a "Loading..." dialog. Another type ("bmp"
 * here) shows the zoomable image view and hides the PDF view. In both cases the test server's log
 * must show that the file was fetched from the path in the url.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.demo.touchstone.touchstoneesolstaff.activity.PdfViewActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.jsibbold.zoomage.ZoomageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bill attachment viewer, opened with the extras Bill approval passes (url, type). */
public class BillViewerJobsTest extends AppTestBase {

    /**
     * Builds the viewer from an explicit intent carrying the two extras. setup() takes it through
     * create, start and resume before returning it.
     */
    static PdfViewActivity openBill(String url, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
                .putExtra("url", url).putExtra("type", type);
        return Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
    }

    @Test
    public void pdfBillIsStreamedFromItsUrlIntoThePdfView() throws Exception {
        final PdfViewActivity viewer = openBill("http://203.0.113.20:801/BillUploads/bill-5001.pdf", "PDF");
        // the progress dialog the load callback dismisses
        final Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog must already be showing right after setup, before any document has arrived.
        assertTrue(texts(loading.getWindow().getDecorView()).contains("Loading..."));
        final PDFView pdf = viewer.findViewById(R.id.pdfView);
        // The dialog's closing is used as the signal that the document has loaded.
        waitFor("the document", () -> !loading.isShowing());
        assertEquals("Bill View", viewer.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, pdf.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.imageView).getVisibility());
        // The request path in the log is the url's path without its leading slash.
        assertTrue(server.log().contains("GET BillUploads/bill-5001.pdf"));
    }

    @Test
    public void otherTypesLoadTheImageFromItsUrlIntoTheZoomView() throws Exception {
        // Any type other than "PDF" takes the image path.
        PdfViewActivity viewer = openBill("http://203.0.113.20:801/BillUploads/bill-5002.bmp", "bmp");
        final ZoomageView image = viewer.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.pdfView).getVisibility());
        // pass(20) inside the polled condition gives the image load time to put a drawable into
        // the view before each check.
        waitFor("the image", () -> {
            pass(20);
            return image.getDrawable() != null;
        });
        assertTrue(server.log().contains("GET BillUploads/bill-5002.bmp"));
    }
}
