// Stand-in for the ad library's PurchaseTestBottomSheet (com.welvora.library.iap), its sheet for
// test purchases. Nothing is bought: the user stays unpaid.
package com.welvora.library.iap;

import android.view.View;

public class PurchaseTestBottomSheet {
    public static void onPurchaseClick(PurchaseTestBottomSheet sheet, View view) {
    }
}
