package app.exec;

import java.util.concurrent.CopyOnWriteArrayList;

import oe.a_2;

public abstract class BackPressedCallback {
    /**
     * Copy-on-write, so the list can change while it is being iterated.
     */
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public boolean enabled;
    public a_2 cancellable;

    public BackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
