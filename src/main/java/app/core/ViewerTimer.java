/*
 * Countdown that, when finished, sets fromHome on the viewer it was built for. Mode 0 treats the
 * holder as the office viewer and any other mode as the PDF viewer. The back handlers in the click
 * listeners read that flag.
 */
package app.core;

import android.os.CountDownTimer;

import com.alvador.xlsx.viewer.ui.OfficeViewerScreenActivity;
import com.alvador.xlsx.viewer.ui.PDFViewActivity;

import base.ActivityHolder;

// After three minutes, leaving the viewer goes back to the home screen.
public final class ViewerTimer extends CountDownTimer {
    public final int mode;
    public final ActivityHolder host;

    public ViewerTimer(ActivityHolder host, int mode) {
        // 180000 ms in total with a 1000 ms tick interval; onTick is empty, so only onFinish has
        // any effect.
        super(180000, 1000);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onFinish() {
        int mode = this.mode;
        ActivityHolder holder = this.host;
        switch (mode) {
            case 0:
                ((OfficeViewerScreenActivity) holder).fromHome = true;
                return;
            default:
                ((PDFViewActivity) holder).fromHome = true;
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
