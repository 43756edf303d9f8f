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

/**
 * index 0 opens the sort dialog, 1 goes back, 2 to 7 set filters 0 to 5; any other index falls
 * through to filter 6.
 */
public final class SortDialogClickListener implements View.OnClickListener {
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
                int n = SearchActivity.selectedFilter;
                Dialog dialog = new Dialog(searchActivity);
                dialog.setContentView(R.layout.dialog_sort);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; ColorDrawable(0) makes
                // the window background transparent.
                dialog.getWindow().setLayout(-1, -2);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout relativeLayout = (RelativeLayout)dialog.findViewById(R.id.rl_file_name);
                RelativeLayout relativeLayout2 = (RelativeLayout)dialog.findViewById(R.id.rl_create_time);
                RelativeLayout relativeLayout3 = (RelativeLayout)dialog.findViewById(R.id.rl_open_time);
                // Row listeners take indexes 0, 1, 2 in the order name, create time, open time,
                // matching the sortMode values below.
                SearchDialogClickListener searchDialogClickListener = new SearchDialogClickListener(searchActivity, dialog, 0);
                relativeLayout.setOnClickListener(searchDialogClickListener);
                searchDialogClickListener = new SearchDialogClickListener(searchActivity, dialog, 1);
                relativeLayout2.setOnClickListener(searchDialogClickListener);
                searchDialogClickListener = new SearchDialogClickListener(searchActivity, dialog, 2);
                relativeLayout3.setOnClickListener(searchDialogClickListener);
                int n2 = searchActivity.sortMode;
                ImageView imageView = (ImageView)dialog.findViewById(R.id.img_sort_file_name);
                ImageView imageView2 = (ImageView)dialog.findViewById(R.id.img_sort_create_time);
                ImageView imageView3 = (ImageView)dialog.findViewById(R.id.img_sort_open_time);
                TextView textView = (TextView)dialog.findViewById(R.id.txt_sort_file_name);
                TextView textView2 = (TextView)dialog.findViewById(R.id.txt_sort_create_time);
                TextView textView3 = (TextView)dialog.findViewById(R.id.txt_sort_open_time);
                ImageView selectView = (ImageView)dialog.findViewById(R.id.img_sort_file_name_select);
                ImageView selectView2 = (ImageView)dialog.findViewById(R.id.img_sort_create_time_select);
                ImageView selectView3 = (ImageView)dialog.findViewById(R.id.img_sort_open_time_select);
                // Every row is first reset to grey with its check hidden, so only the current mode
                // stays highlighted.
                imageView.setColorFilter(Color.parseColor((String)"#676767"));
                imageView2.setColorFilter(Color.parseColor((String)"#676767"));
                imageView3.setColorFilter(Color.parseColor((String)"#676767"));
                textView.setTextColor(Color.parseColor((String)"#676767"));
                textView2.setTextColor(Color.parseColor((String)"#676767"));
                textView3.setTextColor(Color.parseColor((String)"#676767"));
                // 4 is INVISIBLE, which keeps the check's space so rows do not shift.
                selectView.setVisibility(4);
                selectView2.setVisibility(4);
                selectView3.setVisibility(4);
                // sortMode 0 is file name, 1 create time; any other value highlights open time.
                if (n2 == 0) {
                    imageView.setColorFilter(Color.parseColor((String)"#13A052"));
                    textView.setTextColor(Color.parseColor((String)"#13A052"));
                    selectView.setVisibility(0);
                } else if (n2 == 1) {
                    imageView2.setColorFilter(Color.parseColor((String)"#13A052"));
                    textView2.setTextColor(Color.parseColor((String)"#13A052"));
                    selectView2.setVisibility(0);
                } else {
                    imageView3.setColorFilter(Color.parseColor((String)"#13A052"));
                    textView3.setTextColor(Color.parseColor((String)"#13A052"));
                    selectView3.setVisibility(0);
                }
                // A new dialog is built on every click.
                dialog.show();
                return;
            }
            case 1: {
                searchActivity.onBackPressed();
                return;
            }
            case 2: {
                // selectedFilter is static and set before the highlight and the file reload run.
                SearchActivity.selectedFilter = 0;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 3: {
                SearchActivity.selectedFilter = 1;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 4: {
                SearchActivity.selectedFilter = 2;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 5: {
                SearchActivity.selectedFilter = 3;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 6: {
                SearchActivity.selectedFilter = 4;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
            case 7: {
                SearchActivity.selectedFilter = 5;
                searchActivity.updateFilterHighlight();
                searchActivity.loadFiles();
                return;
            }
        }
        SearchActivity.selectedFilter = 6;
        searchActivity.updateFilterHighlight();
        searchActivity.loadFiles();
    }
}
