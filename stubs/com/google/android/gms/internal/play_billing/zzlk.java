// Stands in for Play Billing's internal (obfuscated) class zzlk; only zzh() is called.
package com.google.android.gms.internal.play_billing;

public final class zzlk {
    public Object zzh() {
        return null;
    }
}
