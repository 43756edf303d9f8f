package com.applovin.impl;

// Stand-in for the AppLovin SDK's internal mediated fullscreen ad (an R8 name of the SDK's; the served SDK keeps the steps that use it private).
public class w2_2 {
}
