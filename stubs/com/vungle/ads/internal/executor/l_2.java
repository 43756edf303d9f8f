package com.vungle.ads.internal.executor;

// Stand-in for the Vungle SDK's executor (Vungle is not served).
public class l_2 {
}
