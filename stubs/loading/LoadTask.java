package loading;

// Stand-in for an ad library's preload task (origin not known, not served): the cache it fills,
// the slot it loads for and the loaded ad.
public class LoadTask {
    public Object cache;
    public Object slot;
    public Object result;
}
