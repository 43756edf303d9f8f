/*
 * Sends the user from the access dialog to a system settings page for this app and closes the
 * dialog; the answer comes back later under the request code passed here.
 */
package core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.welvora.library.ads.app_open_ads.AppOpenManager;

/**
 * The allow button of the home screen's access dialog: mode 0 opens the all-files access page
 * (answered as request 1116), mode 1 the app's settings page after the storage permissions were
 * denied (request 1117); HomeScreenActivity.onActivityResult checks the answer.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;
    public final int mode;

    public PermissionClickListener(HomeScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
        // A package Uri naming this app, so either settings page opens on this app's own entry.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        if (mode == 0) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri), 1116);
        } else {
            // Any mode other than 0 takes this branch, not only 1.
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), 1117);
        }
        activity.accessDialog.dismiss();
    }
}
