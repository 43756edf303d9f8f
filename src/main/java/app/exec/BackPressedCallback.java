/*
 * Abstract base over the androidx OnBackPressedCallback that keeps its own enabled flag, a list of
 * cancellables and a single cancellable; subclasses supply handleOnBackPressed.
 */
package app.exec;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public abstract class BackPressedCallback extends androidx.activity.OnBackPressedCallback {
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public boolean enabled;
    public Function0 cancellable;

    public BackPressedCallback(boolean enabled) {
        // This field is set only here and stays apart from the superclass flag that setEnabled
        // changes.
        super(enabled);
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
