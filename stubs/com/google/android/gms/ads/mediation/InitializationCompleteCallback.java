// Stand-in for the Google Mobile Ads InitializationCompleteCallback
// (com.google.android.gms.ads.mediation, play-services-ads-api, which no registry serves).
package com.google.android.gms.ads.mediation;

/**
 * Declares neither onInitializationSucceeded nor onInitializationFailed, which the Google Mobile
 * Ads interface has.
 */
public interface InitializationCompleteCallback {
}
