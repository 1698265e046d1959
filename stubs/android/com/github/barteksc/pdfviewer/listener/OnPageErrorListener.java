// Stand-in for the PDF viewer's OnPageErrorListener (com.github.barteksc.pdfviewer): the viewer
// needs a native renderer that can't be had here. Told which page could not be drawn; this
// stand-in draws no pages, so it never calls it.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
