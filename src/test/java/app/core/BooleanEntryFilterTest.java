/*
 * Checks that BooleanEntryFilter passes only entries whose value is true, with insertion order
 * kept by the LinkedHashMap, and that it fails on a null value.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.AbstractMap.SimpleEntry;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class BooleanEntryFilterTest {
    @Test
    public void keepsTrueEntriesAndRejectsNull() {
        Map<String, Boolean> granted = new LinkedHashMap<>();
        granted.put("read", true);
        granted.put("write", false);
        granted.put("manage", true);
        assertEquals("read,manage", granted.entrySet().stream().filter(new BooleanEntryFilter()::test)
                .map(Map.Entry::getKey).collect(Collectors.joining(",")));
        // A null value is not read as false: the test call itself throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new BooleanEntryFilter().test(new SimpleEntry<>("x", null)));
    }
}
