package refs;

// Stand-in for the Crashlytics continuation's reference to its controller (not public there).
public class ControllerRef {
    public Object target;
}
