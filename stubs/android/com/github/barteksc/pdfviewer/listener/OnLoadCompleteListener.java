// Stand-in for the PDF viewer's OnLoadCompleteListener (com.github.barteksc.pdfviewer): the viewer
// needs a native renderer that can't be had here. Told the page count once a document is loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
