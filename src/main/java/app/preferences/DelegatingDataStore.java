/*
 * Forwards a DataStore to its delegate and changes only updates, whose transform is wrapped in
 * CommitPreferences.
 */
package app.preferences;

import androidx.datastore.core.DataStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class DelegatingDataStore implements DataStore {
    public final DataStore delegate;

    public DelegatingDataStore(DataStore wrappedStore) {
        this.delegate = wrappedStore;
    }

    /**
     * updateData wraps the transform in CommitPreferences; getData passes straight through to the
     * delegate.
     */
    @Override
    public final Object updateData(Function2 updateTransform, Continuation completion) {
        // On the JVM a Kotlin suspend (Preferences) -> Preferences is a Function2 that also takes
        // the continuation, so the raw transform fits CommitPreferences directly.
        CommitPreferences commitPreferences = new CommitPreferences(updateTransform);
        return this.delegate.updateData(commitPreferences, completion);
    }

    @Override
    public final Flow getData() {
        return this.delegate.getData();
    }
}
