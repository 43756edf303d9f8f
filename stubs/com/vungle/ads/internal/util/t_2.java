package com.vungle.ads.internal.util;

// Stand-in for the Vungle SDK's path provider (Vungle is not served).
public class t_2 {
}
