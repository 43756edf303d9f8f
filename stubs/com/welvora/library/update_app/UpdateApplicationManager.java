// Stand-in for the ad library's UpdateApplicationManager (com.welvora.library.update_app), which
// asks the user to update the app. Its dialog's button only closes the dialog.
package com.welvora.library.update_app;

import android.app.Dialog;
import android.view.View;

public class UpdateApplicationManager {
    public static void onDialogButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
