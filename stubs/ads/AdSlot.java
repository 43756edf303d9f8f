package ads;

// Stand-in for an ad library's preload slot (origin not known, not served): its id keys the cache.
public class AdSlot {
    public String id;
}
