/*
 * Lifecycle observer whose reaction depends on the target it was built with. For an activity it
 * calls getViewModelStore on the first event and unregisters itself. For a
 * SavedStateHandlesProvider it requires the first event to be ON_CREATE, unregisters, then calls
 * performRestore on the provider. The adapter-array kind returns normally only when the array is
 * empty.
 */
package app.exec;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandlesProvider;

import java.util.HashMap;

/**
 * kind is fixed by the constructor used: 0 for a ComponentActivity, 1 for an adapter array, 2 for a
 * SavedStateHandlesProvider.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleStateObserver(ComponentActivity holder) {
        this.kind = 0;
        this.target = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0: {
                ComponentActivity holder = (ComponentActivity) this.target;
                // The returned store is discarded, so only the call itself matters here.
                holder.getViewModelStore();
                // Removing itself means this branch handles only the first event delivered.
                holder.getLifecycle().removeObserver(this);
                return;
            }
            case 1: {
                new HashMap<>();
                GeneratedAdapter[] adapters = (GeneratedAdapter[]) this.target;
                // Any adapter present ends in a NullPointerException.
                if (adapters.length > 0) {
                    GeneratedAdapter adapter = adapters[0];
                    throw null;
                }
                if (adapters.length > 0) {
                    GeneratedAdapter adapter = adapters[0];
                    throw null;
                }
                return;
            }
            case 2: {
                // Any other first event throws before the observer is removed, so it stays
                // registered.
                if (event != Lifecycle.Event.ON_CREATE) {
                    throw new IllegalStateException("Next event must be ON_CREATE, it was " + event);
                }
                // Removed before performRestore, so the restore runs at most once per observer.
                source.getLifecycle().removeObserver(this);
                ((SavedStateHandlesProvider) this.target).performRestore();
                return;
            }
            default: {
                // The three constructors set kind only to 0, 1 or 2, so this branch is not
                // reached.
                throw null;
            }
        }
    }

    public LifecycleStateObserver(GeneratedAdapter[] adapters) {
        this.kind = 1;
        this.target = adapters;
    }

    public LifecycleStateObserver(SavedStateHandlesProvider provider) {
        this.kind = 2;
        this.target = provider;
    }
}
