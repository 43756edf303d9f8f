// Stand-in for the ad library's AppOpenCallback (com.welvora.library.ads.callback): told when the
// app-open ad step is over and the screen should go on.
package com.welvora.library.ads.callback;

public class AppOpenCallback {
    public void onNextAction() {
    }
}
