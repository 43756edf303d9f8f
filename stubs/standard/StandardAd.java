package standard;

// Stand-in for one of an ad library's preloaded ad types (origin not known, not served).
public class StandardAd {
}
