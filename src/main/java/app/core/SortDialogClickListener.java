/*
 * Handles the search screen's clicks by index. Index 0 builds and shows a sort dialog, and index 1
 * forwards to onBackPressed. Indices 2 to 7 set the static SearchActivity.selectedFilter to 0 to
 * 5, and any other index sets it to 6. Each filter change refreshes the highlight and then reloads
 * the file list through the activity. The sort dialog's rows hand the choice to
 * SearchDialogClickListener, and the dialog marks the row that matches the activity's sortMode.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.SearchActivity;

public final class SortDialogClickListener implements View.OnClickListener {
    /**
     * Chosen by the creator; for example, index 5 stores filter 3, and index 8 or a negative value
     * falls past the switch to filter 6.
     */
    public final int index;
    public final SearchActivity activity;

    public SortDialogClickListener(SearchActivity searchActivity, int i) {
        this.index = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0: {
                // A new dialog is built on every click, so its highlight reflects sortMode as it
                // is when the dialog opens.
                Dialog dialog = new Dialog(searchActivity);
                dialog.setContentView(R.layout.dialog_sort);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which makes the window full width
                // and as tall as its content.
                dialog.getWindow().setLayout(-1, -2);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows around the content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout nameRow = (RelativeLayout)dialog.findViewById(R.id.rl_file_name);
                RelativeLayout createTimeRow = (RelativeLayout)dialog.findViewById(R.id.rl_create_time);
                RelativeLayout openTimeRow = (RelativeLayout)dialog.findViewById(R.id.rl_open_time);
                // Rows get listener indices 0, 1 and 2 for name, create time and open time, the
                // same order as the sortMode values tested below.
                SearchDialogClickListener searchDialogClickListener = new SearchDialogClickListener(searchActivity, dialog, 0);
                nameRow.setOnClickListener(searchDialogClickListener);
                searchDialogClickListener = new SearchDialogClickListener(searchActivity, dialog, 1);
                createTimeRow.setOnClickListener(searchDialogClickListener);
                searchDialogClickListener = new SearchDialogClickListener(searchActivity, dialog, 2);
                openTimeRow.setOnClickListener(searchDialogClickListener);
                // Read once here; the dialog does not update if sortMode changes while it is
                // shown.
                int currentSortMode = searchActivity.sortMode;
                ImageView nameIcon = (ImageView)dialog.findViewById(R.id.img_sort_file_name);
                ImageView createTimeIcon = (ImageView)dialog.findViewById(R.id.img_sort_create_time);
                ImageView openTimeIcon = (ImageView)dialog.findViewById(R.id.img_sort_open_time);
                TextView nameLabel = (TextView)dialog.findViewById(R.id.txt_sort_file_name);
                TextView createTimeLabel = (TextView)dialog.findViewById(R.id.txt_sort_create_time);
                TextView openTimeLabel = (TextView)dialog.findViewById(R.id.txt_sort_open_time);
                ImageView nameCheck = (ImageView)dialog.findViewById(R.id.img_sort_file_name_select);
                ImageView createTimeCheck = (ImageView)dialog.findViewById(R.id.img_sort_create_time_select);
                ImageView openTimeCheck = (ImageView)dialog.findViewById(R.id.img_sort_open_time_select);
                // Every row is first reset to grey with its check hidden, so exactly one row ends
                // up highlighted below.
                nameIcon.setColorFilter(Color.parseColor("#676767"));
                createTimeIcon.setColorFilter(Color.parseColor("#676767"));
                openTimeIcon.setColorFilter(Color.parseColor("#676767"));
                nameLabel.setTextColor(Color.parseColor("#676767"));
                createTimeLabel.setTextColor(Color.parseColor("#676767"));
                openTimeLabel.setTextColor(Color.parseColor("#676767"));
                // INVISIBLE keeps the check's space so rows do not shift.
                nameCheck.setVisibility(View.INVISIBLE);
                createTimeCheck.setVisibility(View.INVISIBLE);
                openTimeCheck.setVisibility(View.INVISIBLE);
                // Mode 0 marks the file-name row.
                if (currentSortMode == 0) {
                    nameIcon.setColorFilter(Color.parseColor("#13A052"));
                    nameLabel.setTextColor(Color.parseColor("#13A052"));
                    nameCheck.setVisibility(View.VISIBLE);
                } else if (currentSortMode == 1) {
                    createTimeIcon.setColorFilter(Color.parseColor("#13A052"));
                    createTimeLabel.setTextColor(Color.parseColor("#13A052"));
                    createTimeCheck.setVisibility(View.VISIBLE);
                } else {
                    openTimeIcon.setColorFilter(Color.parseColor("#13A052"));
                    openTimeLabel.setTextColor(Color.parseColor("#13A052"));
                    openTimeCheck.setVisibility(View.VISIBLE);
                }
                dialog.show();
                return;
            }
            case 1: {
                // Index 1 only delegates to the activity's back handling.
                searchActivity.onBackPressed();
                return;
            }
            case 2: {
                // The static filter is set before updateFilterHighlight and loadFiles, which come
                // after it so that both see the new value.
                SearchActivity.selectedFilter = 0;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 3: {
                // Index 3 maps to filter 1, which is the index minus 2, as in every filter case.
                SearchActivity.selectedFilter = 1;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 4: {
                // Index 4 selects filter 2.
                SearchActivity.selectedFilter = 2;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 5: {
                // Index 5 selects filter 3.
                SearchActivity.selectedFilter = 3;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 6: {
                // Index 6 selects filter 4.
                SearchActivity.selectedFilter = 4;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 7: {
                // Index 7 selects filter 5, the last value set inside the switch.
                SearchActivity.selectedFilter = 5;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
        }
        // Reached only for indices the switch does not match, since every case returns, and each
        // of them selects filter 6.
        SearchActivity.selectedFilter = 6;
        searchActivity.updateFilterHighlight();
        searchActivity.loadFiles();
    }
}
