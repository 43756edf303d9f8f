package app.core;

import com.alvador.xlsx.viewer.ui.Permission;

import java.util.Map;
import java.util.function.Predicate;

public final class BooleanEntryFilter implements Predicate {
    public BooleanEntryFilter() {
    }

    /**
     * Passes entries whose value is true; a null or non-Boolean value throws.
     */
    @Override
    public final boolean test(Object object) {
        Map.Entry entry = (Map.Entry)object;
        int value = Permission.defaultValue;
        return (Boolean)entry.getValue();
    }
}
