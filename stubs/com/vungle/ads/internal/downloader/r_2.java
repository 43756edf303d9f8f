package com.vungle.ads.internal.downloader;

// Stand-in for the Vungle SDK's asset downloader (Vungle is not served).
public class r_2 {
}
