/*
 * Updates the PDF screen's page counter each time the viewer reports a page change.
 */
package app.paging;

import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnPageChangeListener;

import app.core.PdfOpenListener;

/** Kind 24: shows the unlocked PDF's current page as "page/count" in tv_page. */
public final class PageChangeHandler implements OnPageChangeListener {
    public final PdfOpenListener listener;
    public final int kind;

    public PageChangeHandler(PdfOpenListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page counts from zero, so page 0 of 12 shows "1/12".
        listener.activity.pageText.setText((page + 1) + "/" + pageCount);
    }
}
