package delegates;

// Stand-in for the library type NotificationParams' kind 20 wraps; its origin is not known.
public interface Delegate {
}
