/*
 * App-open ad callback for the splash screen: on the next-action signal it runs the base handling,
 * then calls SplashActivity.launchViewer with the splash activity.
 */
package app.core;

import com.welvora.library.ads.callback.AppOpenCallback;
import com.alvador.xlsx.viewer.ui.SplashActivity;

public final class SplashAdCallback extends AppOpenCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onNextAction() {
        super.onNextAction();
        SplashActivity.launchViewer(this.activity);
    }
}
