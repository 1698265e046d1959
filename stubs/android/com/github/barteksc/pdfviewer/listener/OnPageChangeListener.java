// Stand-in for the PDF viewer's OnPageChangeListener (com.github.barteksc.pdfviewer): the viewer
// needs a native renderer that can't be had here. Told the page shown and the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
