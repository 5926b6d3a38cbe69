// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): listener.OnPageScrollListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {

    /** page: the page at the top of the view; positionOffset: 0 at the start of the document, 1 at its end. */
    void onPageScrolled(int page, float positionOffset);
}
