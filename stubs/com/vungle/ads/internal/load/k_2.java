package com.vungle.ads.internal.load;

// Stand-in for the Vungle SDK's ad loader (Vungle is not served).
public class k_2 {
}
