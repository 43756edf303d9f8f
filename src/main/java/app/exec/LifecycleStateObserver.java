package app.exec;

import androidx.fragment.app.o0_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import java.util.HashMap;

/**
 * kind is fixed by the constructor used: 0 for a ViewModelHolder, 1 for an adapter array, 2 for a
 * v0_2 provider.
 */
public final class LifecycleStateObserver implements v_2 {
    public final int kind;
    public final Object target;

    public LifecycleStateObserver(ViewModelHolder holder) {
        this.kind = 0;
        this.target = holder;
    }

    @Override
    public final void onStateChanged(x_2 source, n_2 event) {
        switch (this.kind) {
            // Runs on whatever event arrives first; nothing here checks the event.
            case 0: {
                ViewModelHolder holder = (ViewModelHolder) this.target;
                ViewModelHolder._access$ensureViewModelStore(holder);
                holder.getLifecycle().b(this);
                return;
            }
            case 1: {
                new HashMap<>();
                i_2[] adapters = (i_2[]) this.target;
                // Any adapter present ends in a NullPointerException.
                if (adapters.length > 0) {
                    i_2 adapter = adapters[0];
                    throw null;
                }
                if (adapters.length > 0) {
                    i_2 adapter = adapters[0];
                    throw null;
                }
                return;
            }
            case 2: {
                // Only ON_CREATE is accepted; any other event throws before the observer or
                // provider is touched.
                if (event != n_2.ON_CREATE) {
                    String string = "Next event must be ON_CREATE, it was " + event;
                    throw new IllegalStateException(string.toString());
                }
                source.getLifecycle().b(this);
                ((v0_2) this.target).b();
                return;
            }
            default: {
                o0_2.B(this.target);
                throw null;
            }
        }
    }

    public LifecycleStateObserver(i_2[] adapters) {
        this.kind = 1;
        this.target = adapters;
    }

    public LifecycleStateObserver(v0_2 provider) {
        this.kind = 2;
        this.target = provider;
    }
}
