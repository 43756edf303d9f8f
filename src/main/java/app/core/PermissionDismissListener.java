/*
 * Dismiss listener whose callback does nothing, so dismissing its dialog adds no further effect.
 */
package app.core;

import android.content.DialogInterface;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public PermissionDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
