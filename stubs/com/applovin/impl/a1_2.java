package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

// Stand-in for an AppLovin SDK internal view-tree helper (an R8 name of the SDK's; the served SDK keeps the steps that use it private).
public class a1_2 {
    // In the SDK it shows the view once laid out and removes the one-shot listener; here it does nothing.
    public static void a(a1_2 helper, View view, FrameLayout container, ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
    }
}
