/*
 * Applies one choice from the sort dialog. It stores the option in the fragment's fileSortMode,
 * calls populateList, dismisses the dialog and logs a sort_type event through
 * FileListFragment.logSortEvent. The mode is written before populateList runs, so any read of it
 * during the rebuild sees the new choice.
 */
package app.docs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public final class SortOptionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FileListFragment fragment;
    public final int sortOption;

    public SortOptionClickListener(FileListFragment fragment, Dialog dialog, int sortOption) {
        this.sortOption = sortOption;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int option = sortOption;
        Dialog dialog = this.dialog;
        FileListFragment fragment = this.fragment;
        switch (option) {
            case 0:
                fragment.fileSortMode = 0;
                fragment.populateList();
                dialog.dismiss();
                // A fresh Bundle is built on each click and holds only the sort_type key.
                Bundle bundle = new Bundle();
                bundle.putString("sort_type", "sort_by_file_name");
                FileListFragment.logSortEvent(fragment, bundle);
                return;
            case 1:
                fragment.fileSortMode = 1;
                fragment.populateList();
                dialog.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putString("sort_type", "sort_by_create_time");
                FileListFragment.logSortEvent(fragment, bundle2);
                return;
            // Any option other than 0 or 1 is stored as 2, which matches the dialog's catch-all
            // highlight of the accessed-time row.
            default:
                fragment.fileSortMode = 2;
                fragment.populateList();
                dialog.dismiss();
                Bundle bundle3 = new Bundle();
                bundle3.putString("sort_type", "sort_by_accessed_time");
                FileListFragment.logSortEvent(fragment, bundle3);
                return;
        }
    }
}
