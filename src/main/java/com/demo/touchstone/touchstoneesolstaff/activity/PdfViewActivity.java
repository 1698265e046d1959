/*
 * Shows a file from the Intent's "url" extra. When "type" is "pdf", it downloads the file and
 * renders it in a PDFView; any other type is loaded as an image with Glide into a zoomable view.
 * On the PDF path it checks connectivity, shows a progress dialog and starts RetrivePDFStream.
 * That task opens the connection on a background thread and hands the stream to the viewer on the
 * UI thread. The dialog is closed by the viewer's load, error or page-error callbacks.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.jsibbold.zoomage.ZoomageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewActivity extends AppCompatActivity {

    private PDFView mPdfView;
    ZoomageView imageView;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        initUi();
    }

    private void initUi() {
        String pdfUrl = getIntent().getStringExtra("url");
        // The type is compared case-insensitively, so "PDF" also takes the PDF path.
        String fileType = getIntent().getStringExtra("type");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Bill View");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        imageView = (ZoomageView) findViewById(R.id.imageView);
        // Cancelable, and shown only on the PDF path.
        pDialog = new ProgressDialog(PdfViewActivity.this);
        pDialog.setTitle(getString(R.string.app_name));
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);

        if (fileType.equalsIgnoreCase("pdf")) {
            // With no connection only a toast appears and neither view loads. The image path makes
            // no connectivity check.
            if (InternetConnection.isDataConnectionAvailable(PdfViewActivity.this)) {
                try {
                    pDialog.show();
                    mPdfView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // The download runs on the AsyncTask's background thread.
                    new RetrivePDFStream().execute(pdfUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(PdfViewActivity.this, "No internet connection detected.\n Please check your connection and try again.", Toast.LENGTH_SHORT).show();
            }

        } else {
            mPdfView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(PdfViewActivity.this)
                    .load(pdfUrl)
                    .into(imageView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The exit animation is applied after finish.
            overridePendingTransition(R.anim.from_left, R.anim.to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the URL, wraps the body in a BufferedInputStream and passes it to the PDFView on the
     * UI thread.
     */
    class RetrivePDFStream extends AsyncTask<String, Void, InputStream> {
        /**
         * Held in a field so the Runnable below can read it.
         */
        InputStream inputStream = null;

        @Override
        protected InputStream doInBackground(String... strings) {

            try {
                URL url = new URL(strings[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only HTTP 200 yields a stream; any other status leaves it null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());

                }

            } catch (IOException e) {

                // Returns before the viewer is touched, so the progress dialog stays up until the
                // user cancels it.
                return null;

            }

            // The viewer is set up on the main thread; it reads the stream on a thread of its own.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPdfView.fromStream(inputStream)

                            .onLoad(new OnLoadCompleteListener() {

                                @Override
                                public void loadComplete(int nbPages) {
                                    pDialog.dismiss();

                                }

                            })

                            .onPageChange(new OnPageChangeListener() {

                                // Page changes are ignored.
                                @Override
                                public void onPageChanged(int page, int pageCount) {

                                }

                            })

                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    pDialog.dismiss();
                                }
                            })
                            .onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    pDialog.dismiss();
                                }
                            })

                            .load();
                }
            });

            // onPostExecute is not overridden, so this return value is not used.
            return inputStream;

        }
    }

}
