package com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener;

/** Stand-in for AndroidPdfViewer's OnErrorListener: given what stopped a document from loading. */
public interface OnErrorListener {
    void onError(Throwable t);
}
