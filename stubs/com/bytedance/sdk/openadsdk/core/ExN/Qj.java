package com.bytedance.sdk.openadsdk.core.ExN;

import android.content.Context;
import android.widget.TextView;

// Stand-in for the Pangle SDK's base TextView (Pangle is not served).
public class Qj extends TextView {
    public Qj(Context context) {
        super(context);
    }
}
