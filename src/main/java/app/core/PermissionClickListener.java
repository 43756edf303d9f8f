/*
 * Handles clicks on the permission screen's buttons according to the type code. Code 0 skips to
 * the home screen, and 1 requests storage access through the activity's permission launcher. Code
 * 2 continues to the home screen after logging an event chosen by a remote-config value, and 3
 * dismisses the permission dialog. Any other code opens a system settings page for file access.
 * The Permission activity owns the dialog, the launcher, the grant flag and the native ad manager
 * that these branches read or change.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.Permission;

public final class PermissionClickListener implements View.OnClickListener {
    // Selects which button of the permission screen this listener handles
    public final int type;
    public final Permission permission;

    public PermissionClickListener(Permission permission, int type) {
        this.type = type;
        this.permission = permission;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The skip event is logged before leaving, and finish() removes the permission
                // screen so Back does not return to it.
                com.bumptech.glide.MiscUtils.logAdmobEvent(permission, "permission_skip_click");
                permission.startActivity(new Intent(permission, HomeScreenActivity.class));
                permission.finish();
                return;
            case 1:
                // Nothing happens when storageGranted is already true; otherwise requestPending is
                // raised before the launch.
                if (!permission.storageGranted) {
                    permission.requestPending = true;
                    // On API 30 (R) and above the all-files-access permission is requested, and
                    // below that the legacy write and read storage pair is requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        permission.permissionLauncher.launch(new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"});
                    } else {
                        permission.permissionLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"});
                    }
                }
                return;
            case 2:
                // The remote value is fetched again in each branch. Value 1 or 2 logs its own
                // continue event, while 0 or any other value logs nothing, and every value then
                // goes on to the home screen.
                if (RemoteConfigHelper.getInstance().get_config_long(permission, "test_permission").longValue() == 0L) {
                    Log.i("ddddddd", "fuck");
                } else if (RemoteConfigHelper.getInstance().get_config_long(permission, "test_permission").longValue() == 1L) {
                    Log.i("ddddddd", "fuck2");
                    com.bumptech.glide.MiscUtils.logAdmobEvent(permission, "permission_continue_click");
                } else if (RemoteConfigHelper.getInstance().get_config_long(permission, "test_permission").longValue() == 2L) {
                    Log.i("ddddddd", "fuck3");
                    com.bumptech.glide.MiscUtils.logAdmobEvent(permission, "permission_cwp_click");
                }
                permission.startActivity(new Intent(permission, HomeScreenActivity.class));
                permission.finish();
                return;
            case 3:
                permission.permissionDialog.dismiss();
                return;
            default:
                // On API 30+ the all-files settings page for this package opens only when access
                // is not yet granted and some activity resolves the intent; in every other case
                // only the dialog is dismissed.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    if(!Environment.isExternalStorageManager())
                    {
                        // Resume handling in the app-open ad manager is turned off for the
                        // Permission activity before the app is left for Settings.
                        AppOpenManager.getInstance().disableAppResumeWithActivity(Permission.class);
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.fromParts("package", permission.getPackageName(), null);
                        intent.setData(uri);
                        if(intent.resolveActivity(permission.getPackageManager()) != null)
                        {
                            permission.startActivity(intent);
                            // nativeManager may be null, so the reload request is guarded.
                            if(permission.nativeManager != null)
                            {
                                permission.nativeManager.setReloadAds();
                            }
                        }
                    }
                }
                else
                {
                    // Below API 30 the app details page opens without a resolveActivity check,
                    // using the application context's package name.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(Permission.class);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", permission.getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    permission.startActivity(intent);
                    if(permission.nativeManager != null)
                    {
                        permission.nativeManager.setReloadAds();
                    }
                }
                // The dialog is dismissed on every default path, whether or not Settings was
                // opened.
                permission.permissionDialog.dismiss();
                return;
        }
    }
}
