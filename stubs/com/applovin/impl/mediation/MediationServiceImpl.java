package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.impl.w2_2;

// Stand-in for the AppLovin SDK's MediationServiceImpl with its delayed-show step, which is private
// in the served SDK. It shows nothing.
public class MediationServiceImpl {
    public static void a(MediationServiceImpl service, w2_2 ad, g_2 adapter, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 listener) {
    }
}
