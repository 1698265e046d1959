// Stand-in for the PDF viewer's OnErrorListener (com.github.barteksc.pdfviewer): the viewer needs a
// native renderer that can't be had here. Told why a document could not be loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
