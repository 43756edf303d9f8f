/*
 * Wraps one mediation initialization-complete callback in a holder whose field cannot be
 * reassigned, so it can be passed around as a single object.
 */
package app.ads;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class CallbackHolder {
    public final InitializationCompleteCallback callback;

    public CallbackHolder(InitializationCompleteCallback callback) {
        this.callback = callback;
    }
}
