package cache;

import java.util.HashMap;
import java.util.Map;

// Stand-in for an ad library's preload cache (origin not known, not served): loaded ads by slot id.
public class AdCache {
    public final Map<String, Object> entries = new HashMap<>();
}
