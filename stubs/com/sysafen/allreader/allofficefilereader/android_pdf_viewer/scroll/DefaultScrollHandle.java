package com.sysafen.allreader.allofficefilereader.android_pdf_viewer.scroll;

import android.content.Context;

/**
 * Stand-in for AndroidPdfViewer's DefaultScrollHandle, the draggable page thumb. The stand-in
 * PDFView scrolls as a plain ScrollView, so the handle does nothing.
 */
public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
