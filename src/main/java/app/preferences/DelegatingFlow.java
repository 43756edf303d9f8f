package app.preferences;

import af.h_2;
import fe.g_2;
import oe.p_2;
import definitions.i_2;
import definitions.m0_2;

public final class DelegatingFlow implements i_2 {
    public final i_2 delegate;

    public DelegatingFlow(m0_2 dataFlow) {
        this.delegate = dataFlow;
    }

    /**
     * Collection wraps the collector in CommitPreferences; getData passes straight through to the
     * delegate.
     */
    @Override
    public final Object a(p_2 flowCollector, g_2 continuation2) {
        CommitPreferences commitPreferences = new CommitPreferences(flowCollector, null);
        return this.delegate.a(commitPreferences, continuation2);
    }

    @Override
    public final h_2 getData() {
        return this.delegate.getData();
    }
}
