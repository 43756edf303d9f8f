/*
 * Static wrappers around platform calls that read the SdkExtensions versions for extensions 30 and
 * 31 and the latest recorded process exit for a package.
 */
package app.core;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class ExtensionUtils {
    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String packageName) {
        // Pid 0 matches any process, and a maximum of 1 keeps only the most recent record.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
