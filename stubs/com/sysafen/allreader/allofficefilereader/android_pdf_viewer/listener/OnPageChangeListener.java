package com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener;

/** Stand-in for AndroidPdfViewer's OnPageChangeListener: page is 0-based. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
