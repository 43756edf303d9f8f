package com.sysafen.allreader.allofficefilereader.android_pdf_viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnErrorListener;
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnLoadCompleteListener;
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnPageChangeListener;
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * Stand-in for AndroidPdfViewer's PDFView (bundled by the app as android_pdf_viewer, served by no
 * registry). PDFBox opens the file and renders every page to a Bitmap; the pages are shown one
 * under another, and the page at the middle of the view is the current page.
 */
public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private OnPageChangeListener onPageChangeListener;
    private int currentPage = -1;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Scrolls to the 0-based page and reports it. */
    public void jumpTo(int page) {
        // A page outside the laid-out pages gives null, and the call then does nothing, where
        // AndroidPdfViewer clamps the page to a valid one.
        View view = pages.getChildAt(page);
        if (view == null) return;
        post(() -> scrollTo(0, view.getTop()));
        showPage(page);
    }

    private void showPage(int page) {
        currentPage = page;
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(page, pageCount);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int middle = t + getHeight() / 2;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (middle < pages.getChildAt(i).getBottom()) {
                if (i != currentPage) showPage(i);
                return;
            }
        }
    }

    public final class Configurator {
        private final File file;
        private String password = "";
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        // Taken and ignored: the stand-in has one way to show pages (vertical, fit to width).
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        /** Shows the document, then reports its page count and the default page; or reports the error. */
        public void load() {
            // Opening and rendering every page happen on the calling thread before load returns,
            // where AndroidPdfViewer decodes in the background and draws only the pages in view.
            pages.removeAllViews();
            currentPage = -1;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            try (PDDocument document = Loader.loadPDF(file, password)) {
                PDFRenderer renderer = new PDFRenderer(document);
                pageCount = document.getNumberOfPages();
                for (int i = 0; i < pageCount; i++) {
                    // Each page becomes one bitmap at 1.5 times PDFBox's 72 dpi, so a 612 by 792
                    // point page gives 918 by 1188 pixels, where AndroidPdfViewer renders parts at
                    // the current zoom.
                    BufferedImage image = renderer.renderImage(i, 1.5f);
                    int w = image.getWidth();
                    int h = image.getHeight();
                    ImageView page = new ImageView(getContext());
                    page.setAdjustViewBounds(true);
                    page.setImageBitmap(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
                    pages.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } catch (IOException e) {
                if (onErrorListener != null) onErrorListener.onError(e);
                else Log.e("PDFView", "load pdf error", e);
                return;
            }
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
            jumpTo(defaultPage);
        }
    }
}
