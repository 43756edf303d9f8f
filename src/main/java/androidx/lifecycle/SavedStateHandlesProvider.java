/*
 * Reads the saved-state handles' bundle once from a SavedStateRegistry. performRestore pulls the
 * entry, then callers read restoredState, which stays null if nothing was saved.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Holds the saved-state handles' bundle restored from a SavedStateRegistry (lifecycle 2.5's
 * SavedStateHandlesProvider, which the lifecycle version used here does not have).
 */
public final class SavedStateHandlesProvider {
    private final SavedStateRegistry savedStateRegistry;
    private boolean restored;
    public Bundle restoredState;

    public SavedStateHandlesProvider(SavedStateRegistry savedStateRegistry) {
        this.savedStateRegistry = savedStateRegistry;
    }

    /** Takes the state saved under the handles' key out of the registry, on the first call only. */
    public void performRestore() {
        // consumeRestoredStateForKey removes the entry, so a second call would return null. The
        // flag keeps the first bundle from being overwritten.
        if (!restored) {
            restoredState = savedStateRegistry.consumeRestoredStateForKey(
                    "androidx.lifecycle.internal.SavedStateHandlesProvider");
            restored = true;
        }
    }
}
