/*
 * Counts an exit in the private "data" preferences, then dismisses the given dialog and finishes
 * every activity in the task.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;
    public final Dialog dialog;

    public ExitClickListener(HomeScreenActivity homeScreenActivity, Dialog dialog) {
        this.activity = homeScreenActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = this.activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A missing count starts from 1, so the first stored exit count is 2.
        int n = preferences.getInt("exits", 1) + 1;
        editor.putInt("exits", n);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }
}
