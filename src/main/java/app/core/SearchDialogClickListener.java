/*
 * Handles one sort choice in a search dialog: stores the chosen sort mode on the activity,
 * re-sorts and redisplays, then closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.alvador.xlsx.viewer.ui.SearchActivity;

public final class SearchDialogClickListener implements View.OnClickListener {
    /**
     * Selects which sort mode a click applies; it is fixed per listener.
     */
    public final int kind;
    public final SearchActivity activity;
    public final Dialog dialog;

    public SearchDialogClickListener(SearchActivity searchActivity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        SearchActivity searchActivity = this.activity;
        // Kind 0 sets mode 0, kind 1 sets mode 1 and any other kind sets mode 2. The mode must be
        // set before applySortAndDisplay, which re-sorts with it, and the dialog closes only
        // afterwards.
        switch (kind) {
            case 0:
                searchActivity.sortMode = 0;
                SearchActivity.applySortAndDisplay(searchActivity);
                dialog.dismiss();
                return;
            case 1:
                searchActivity.sortMode = 1;
                SearchActivity.applySortAndDisplay(searchActivity);
                dialog.dismiss();
                return;
            default:
                searchActivity.sortMode = 2;
                SearchActivity.applySortAndDisplay(searchActivity);
                dialog.dismiss();
                return;
        }
    }
}
