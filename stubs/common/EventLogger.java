/*
 * Takes events as Bundles.
 */
package common;

import android.os.Bundle;

// Stand-in for Crashlytics' app-exception event logger (its analytics internals are not public).
public interface EventLogger {
    void logAdEvent(Bundle bundle);
}
