/*
 * A runnable that clears the home screen's backPressedOnce flag when run. Case 0 and the default
 * both set it to false, so the mode value does not change the effect.
 */
package app.core;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;

public final class ResetFlagRunnable implements Runnable {
    public final int mode;
    public final HomeScreenActivity activity;

    public ResetFlagRunnable(HomeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HomeScreenActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.backPressedOnce = false;
                return;
            default:
                activity.backPressedOnce = false;
                return;
        }
    }
}
