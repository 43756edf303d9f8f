package com.applovin.impl.mediation;

// Stand-in for the AppLovin SDK's internal mediation adapter wrapper (an R8 name of the SDK's; the served SDK keeps the steps that use it private).
public class g_2 {
}
