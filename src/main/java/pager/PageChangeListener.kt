/*
 * One class serves two unrelated callbacks and reaches its target by a cast, so each callback
 * works only with the matching activity; any other target throws ClassCastException.
 */
package pager

import androidx.viewpager2.widget.ViewPager2
import com.alvador.xlsx.viewer.ui.IntroActivity
import com.alvador.xlsx.viewer.ui.PDFViewActivity
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.listener.OnPageChangeListener

/**
 * Page changes: on the intro (no kind) the dots follow the page; kind 28 shows the PDF viewer's
 * current page as "page/count" in tv_page.
 */
class PageChangeListener @JvmOverloads constructor(val target: Any, val kind: Int = 0) :
    ViewPager2.OnPageChangeCallback(), OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        (target as IntroActivity).updateIndicators(position + 1)
    }

    /**
     * page counts from 0 here, so page 0 of 12 shows as "1/12".
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        (target as PDFViewActivity).pageText.text = "${page + 1}/$pageCount"
    }
}
