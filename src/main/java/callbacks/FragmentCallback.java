/*
 * Sends the user from the home list to the system screen that grants storage access for this app.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;

import app.docs.FileListFragment;

/**
 * Kind 26: the home list's access dialog asks for storage access (all-files access from API 30,
 * else the app's settings page); the list checks the answer in onResume through needPermission.
 */
public final class FragmentCallback implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileListFragment fragment = (FileListFragment) target;
        // Set before leaving, so the list's onResume knows to check the grant again.
        fragment.needPermission = true;
        // Turns off the app-open manager's resume handling for HomeScreenActivity before the app
        // is left for settings.
        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
        String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        // A package: URI names this app, so the settings screen opens on its own entry.
        fragment.startActivity(new Intent(action, Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
    }
}
