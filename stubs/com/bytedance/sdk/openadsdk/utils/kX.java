package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

// Stand-in for the Pangle SDK's UI utilities (Pangle is not served).
public final class kX {
    // Converts dp to pixels, rounded half up.
    public static float sc(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
