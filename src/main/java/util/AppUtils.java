/*
 * Small static helpers: a clamped integer percentage, an mm:ss duration formatter, and a toggle
 * for a view group's system UI visibility flags chosen by SDK level.
 */
package util;

import android.os.Build;
import android.view.ViewGroup;

public abstract class AppUtils {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static int percent(long l, long l2) {
        int n = 0;
        if (l2 > 0L) {
            // For example, 1 of 3 gives 33.33, truncated to 33, while a zero or negative total
            // leaves 0.
            n = (int)((double)l * 1.0 / (double)l2 * 100.0);
        }
        // The result is clamped to 0 to 100, so 5 of 4 gives 125, which becomes 100.
        return Math.min(Math.max(0, n), 100);
    }

    public static String formatDuration(long l) {
        StringBuilder stringBuilder = new StringBuilder();
        // Minutes are total minutes and do not wrap at an hour; seconds are those left within the
        // current minute.
        long minutes = l / 60000L;
        long seconds = l % 3600000L % 60000L / 1000L;
        // For example, 3,725,000 ms gives 62 minutes and 5 seconds, so the output is "62:05", and
        // 65,000 ms gives "01:05".
        if (minutes >= 10L) {
            stringBuilder.append(minutes);
        } else if (minutes > 0L) {
            stringBuilder.append(0);
            stringBuilder.append(minutes);
        } else {
            stringBuilder.append("00");
        }
        stringBuilder.append(":");
        if (seconds >= 10L) {
            stringBuilder.append(seconds);
        } else if (seconds > 0L) {
            stringBuilder.append(0);
            stringBuilder.append(seconds);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    public static void setSystemUiHidden(ViewGroup group, boolean visible) {
        if (group == null) {
            return;
        }
        // A true argument clears all flags by passing 0; a false one picks a flag set according to
        // sdkInt.
        if (visible) {
            group.setSystemUiVisibility(0);
            return;
        }
        int n = sdkInt;
        if (n >= 19) {
            group.setSystemUiVisibility(3846);
            return;
        }
        if (n >= 16) {
            group.setSystemUiVisibility(5);
            return;
        }
        group.setSystemUiVisibility(1);
    }
}
