/*
 * Clearing comes before the ad check, so the shimmer goes even when the adapter has no ad;
 * otherwise the view is filled first and attached after.
 */
package task

import app.adapter.AdViewHolder
import com.google.android.gms.ads.nativead.NativeAdView
import com.welvora.library.ads.admob.Admob

/**
 * Kind 12: replaces a home list ad row's shimmer with the inflated ad view, filled with the
 * adapter's ad; with no ad loaded the row is left empty.
 */
class DeferredTask(val kind: Int, val holder: AdViewHolder, val adView: NativeAdView) : Runnable {

    override fun run() {
        holder.adContainer.removeAllViews()
        val nativeAd = holder.adapter.nativeAd ?: return
        Admob.getInstance().populateNativeAdView(nativeAd, adView)
        holder.adContainer.addView(adView)
    }
}
