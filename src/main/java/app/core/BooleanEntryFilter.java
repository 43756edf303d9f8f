/*
 * Accepts a Map.Entry exactly when its Boolean value is true; a null or non-Boolean value throws.
 */
package app.core;

import java.util.Map;
import java.util.function.Predicate;

public final class BooleanEntryFilter implements Predicate {
    public BooleanEntryFilter() {
    }

    @Override
    public final boolean test(Object object) {
        Map.Entry entry = (Map.Entry)object;
        return (Boolean)entry.getValue();
    }
}
