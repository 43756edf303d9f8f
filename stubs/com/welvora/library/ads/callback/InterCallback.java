// Stand-in for the ad library's InterCallback (com.welvora.library.ads.callback): told when the
// interstitial ad step is over and the screen should go on.
package com.welvora.library.ads.callback;

public class InterCallback {
    public void onNextAction() {
    }
}
