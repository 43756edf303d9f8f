package com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener;

/** Stand-in for AndroidPdfViewer's OnLoadCompleteListener: told the page count once a document is shown. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
