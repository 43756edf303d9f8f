/*
 * Handles a back press with an empty body; its constructor passes true to the base class.
 */
package app.core;

import app.exec.BackPressedCallback;

public final class BackPressCallback extends BackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
