package ads;

// Stand-in for an ad library's load listener whose origin is not known (no registry serves it).
public interface AdLoadListener {
    void onAdLoaded();
}
