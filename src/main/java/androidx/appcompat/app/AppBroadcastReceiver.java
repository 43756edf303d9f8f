/*
 * Routes a broadcast to the screen it concerns. Each receiver holds that screen as target along
 * with a kind, and onReceive casts target by kind and calls it, without ever reading the intent.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvador.xlsx.viewer.ui.PDFViewActivity;
import com.alvador.xlsx.viewer.ui.SearchActivity;

import app.docs.FileListFragment;

/**
 * The app's local-broadcast receivers: kind 5 closes the PDF viewer ("close_view_file"), kind 6
 * rescans the search screen and kind 7 the home list ("reload_list_all").
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public AppBroadcastReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The kind has to match target's class, or the cast throws ClassCastException. Every kind
        // other than 5 and 6 falls to the default branch and treats target as the home list.
        switch (kind) {
            case 5:
                ((PDFViewActivity) target).finish();
                return;
            case 6:
                ((SearchActivity) target).loadFiles();
                return;
            default:
                ((FileListFragment) target).startScan();
        }
    }
}
