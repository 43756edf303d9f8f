package app.preferences;

import androidx.datastore.core.DataStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class DelegatingFlow implements DataStore {
    public final DataStore delegate;

    public DelegatingFlow(DataStore dataFlow) {
        this.delegate = dataFlow;
    }

    /**
     * Collection wraps the collector in CommitPreferences; getData passes straight through to the
     * delegate.
     */
    @Override
    public final Object updateData(Function2 flowCollector, Continuation continuation2) {
        CommitPreferences commitPreferences = new CommitPreferences(flowCollector);
        return this.delegate.updateData(commitPreferences, continuation2);
    }

    @Override
    public final Flow getData() {
        return this.delegate.getData();
    }
}
