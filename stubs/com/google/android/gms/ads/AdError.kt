// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdError (no served version
// that resolves has it): an error code, its message and the domain it comes from.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
