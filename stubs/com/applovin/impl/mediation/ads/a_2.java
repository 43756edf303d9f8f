package com.applovin.impl.mediation.ads;

// Stand-in for an AppLovin SDK internal mediated-ad class (an R8 name of the SDK's; the served SDK keeps the steps that use it private).
public class a_2 {
    // The ad listener.
    public interface a_3 {
    }
}
