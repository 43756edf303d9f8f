// Stand-in for the Google Mobile Ads NativeAdView (com.google.android.gms.ads.nativead,
// play-services-ads-api, which no registry serves): the frame that the native ad layouts use as
// their root.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Has no setNativeAd or asset-view setters, which the library's view has.
 */
public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
