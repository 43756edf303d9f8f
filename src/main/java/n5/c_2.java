package n5;

import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class c_2 {
    /** The root scope's qualifier, the one every top-level definition belongs to. */
    public static StringQualifier e() {
        return ScopeRegistry.Companion.getRootScopeQualifier();
    }
}
