package loader;

// Stand-in for the Vungle SDK's ad load request (Vungle is not served).
public class LoadRequest {
}
