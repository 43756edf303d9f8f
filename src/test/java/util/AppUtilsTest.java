/*
 * Robolectric tests for AppUtils: a whole-number percentage clamped to the range 0 to 100,
 * durations in milliseconds formatted as padded minutes and seconds, and setting a view's system
 * UI visibility from a hidden flag, including a null view.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {
    @Test
    public void percentIsClampedWholePercent() {
        // 1 of 3 is 33.3, which is truncated to 33. 7 of 5 is clamped to 100, a negative part
        // gives 0, and a zero total gives 0 instead of dividing by zero.
        assertEquals(33, AppUtils.percent(1, 3));
        assertEquals(100, AppUtils.percent(7, 5));
        assertEquals(0, AppUtils.percent(-2, 5));
        assertEquals(0, AppUtils.percent(5, 0));
    }

    @Test
    public void durationIsMinutesAndSecondsPadded() {
        // 125,000 ms is 125 s, or 2 min 5 s. Minutes are not folded into hours, so 3,900,000 ms is
        // 65:00. Less than a second, as with 999 ms, gives 00:00.
        assertEquals("02:05", AppUtils.formatDuration(125_000));
        assertEquals("65:00", AppUtils.formatDuration(3_900_000));
        assertEquals("00:00", AppUtils.formatDuration(999));
        assertEquals("10:10", AppUtils.formatDuration(610_000));
    }

    @Test
    public void visibleClearsFlagsElseImmersive() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        AppUtils.setSystemUiHidden(group, false);
        // Passing false sets exactly 3846, and passing true sets 0.
        assertEquals(3846, group.getSystemUiVisibility());
        AppUtils.setSystemUiHidden(group, true);
        assertEquals(0, group.getSystemUiVisibility());
        // A null view must not throw.
        AppUtils.setSystemUiHidden(null, false);
    }
}
