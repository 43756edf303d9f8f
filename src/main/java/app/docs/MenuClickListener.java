/*
 * Handles taps on the file list screen's menu controls, one listener per control with its action
 * code fixed at construction. Tab codes set the static FileListFragment.selectedType, refresh the
 * tab highlight, rescan files and log a view event. Code 3 builds the sort dialog: it marks the
 * current fileSortMode and wires each row to a SortOptionClickListener, which changes the mode.
 * Code 4 opens SearchActivity and finishes the hosting activity.
 */
package app.docs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.MiscUtils;
import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.SearchActivity;

import app.di.definitions.MessageBuilder;

public final class MenuClickListener implements View.OnClickListener {
    // 0-2 and 5-7 pick a file type tab, 3 opens the sort dialog, 4 opens search
    public final int action;
    public final FileListFragment fragment;

    /**
     * The action is not range-checked, so any value outside the listed cases falls through to the
     * default branch.
     */
    public MenuClickListener(FileListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FileListFragment fragment = this.fragment;
        // The action-to-type mapping is not the identity: 0→4, 1→5, 2→6, 5→0, 6→1, 7→2, and every
        // other value →3.
        switch (action) {
            case 0:
                // Every tab case runs the same steps in order: reload the ad, set selectedType,
                // highlight, scan, then the event log. selectedType is static, so one value is shared
                // by every FileListFragment. It is assigned before highlightSelectedTab and
                // startScan, so any read of it there sees the new type.
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 4;
                fragment.highlightSelectedTab();
                fragment.startScan();
                // When HomeScreenActivity.selectedTab is 0, the event log gets "bookmark_list_view"
                // plus a Bundle with "type". Any other tab passes a per-type name and no bundle.
                if (HomeScreenActivity.selectedTab == 0) {
                    // The bookmark event carries the type label (here "TXT") instead of a per-type
                    // event name, so one event name covers every tab.
                    Bundle bundleOf = MessageBuilder.bundleOf("type", "TXT");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf);
                    return;
                }
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "txt_list_view");
                return;
            case 1:
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 5;
                fragment.highlightSelectedTab();
                fragment.startScan();
                if (HomeScreenActivity.selectedTab == 0) {
                    Bundle bundleOf2 = MessageBuilder.bundleOf("type", "CSV");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf2);
                    return;
                }
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "csv_list_view");
                return;
            case 2:
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 6;
                fragment.highlightSelectedTab();
                fragment.startScan();
                if (HomeScreenActivity.selectedTab == 0) {
                    Bundle bundleOf3 = MessageBuilder.bundleOf("type", "PPT");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf3);
                    return;
                }
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "ppt_list_view");
                return;
            case 3:
                // A null context means the fragment is detached, and requireActivity would then
                // throw IllegalStateException. In that case the dialog is skipped and the tap does
                // nothing.
                if (fragment.getContext() != null) {
                    Dialog dialog = new Dialog(fragment.requireActivity());
                    dialog.setContentView(R.layout.dialog_sort);
                    // The width fills the screen and the height wraps the content. The color-0
                    // ColorDrawable is fully transparent, so only the dialog layout's own
                    // background shows.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    RelativeLayout rlFileName = dialog.findViewById(R.id.rl_file_name);
                    RelativeLayout rlCreateTime = dialog.findViewById(R.id.rl_create_time);
                    RelativeLayout rlAccessedTime = dialog.findViewById(R.id.rl_open_time);
                    // Option codes 0, 1 and 2 must match the sortMode values tested below.
                    // SortOptionClickListener writes them back into fragment.fileSortMode.
                    rlFileName.setOnClickListener(new SortOptionClickListener(fragment, dialog, 0));
                    rlCreateTime.setOnClickListener(new SortOptionClickListener(fragment, dialog, 1));
                    rlAccessedTime.setOnClickListener(new SortOptionClickListener(fragment, dialog, 2));
                    // The mode is read once, when the dialog opens. Each option dismisses the
                    // dialog, so the next open reads the updated value.
                    int mode = fragment.fileSortMode;
                    // Each id must exist in dialog_sort. A missing one gives null, and the color
                    // and visibility calls below would then throw.
                    ImageView imgFileName = dialog.findViewById(R.id.img_sort_file_name);
                    ImageView imgCreateTime = dialog.findViewById(R.id.img_sort_create_time);
                    ImageView imgAccessedTime = dialog.findViewById(R.id.img_sort_open_time);
                    TextView txtFileName = dialog.findViewById(R.id.txt_sort_file_name);
                    TextView txtCreateTime = dialog.findViewById(R.id.txt_sort_create_time);
                    TextView txtAccessedTime = dialog.findViewById(R.id.txt_sort_open_time);
                    ImageView selectFileName = dialog.findViewById(R.id.img_sort_file_name_select);
                    ImageView selectCreateTime = dialog.findViewById(R.id.img_sort_create_time_select);
                    ImageView selectAccessedTime = dialog.findViewById(R.id.img_sort_open_time_select);
                    // Every row is first reset to grey with its tick hidden; INVISIBLE keeps the
                    // row's space. Only the current mode is then turned green with its tick shown.
                    imgFileName.setColorFilter(Color.parseColor("#676767"));
                    imgCreateTime.setColorFilter(Color.parseColor("#676767"));
                    imgAccessedTime.setColorFilter(Color.parseColor("#676767"));
                    txtFileName.setTextColor(Color.parseColor("#676767"));
                    txtCreateTime.setTextColor(Color.parseColor("#676767"));
                    txtAccessedTime.setTextColor(Color.parseColor("#676767"));
                    selectFileName.setVisibility(View.INVISIBLE);
                    selectCreateTime.setVisibility(View.INVISIBLE);
                    selectAccessedTime.setVisibility(View.INVISIBLE);
                    if (mode == 0) {
                        imgFileName.setColorFilter(Color.parseColor("#13A052"));
                        txtFileName.setTextColor(Color.parseColor("#13A052"));
                        selectFileName.setVisibility(View.VISIBLE);
                    } else if (mode == 1) {
                        imgCreateTime.setColorFilter(Color.parseColor("#13A052"));
                        txtCreateTime.setTextColor(Color.parseColor("#13A052"));
                        selectCreateTime.setVisibility(View.VISIBLE);
                    } else {
                        imgAccessedTime.setColorFilter(Color.parseColor("#13A052"));
                        txtAccessedTime.setTextColor(Color.parseColor("#13A052"));
                        selectAccessedTime.setVisibility(View.VISIBLE);
                    }
                    dialog.show();
                    return;
                }
                return;
            case 4:
                // The fragment starts the activity through its host. finish() then removes the
                // host, so this screen does not stay under SearchActivity.
                fragment.startActivity(new Intent(fragment.requireActivity(), SearchActivity.class));
                fragment.requireActivity().finish();
                return;
            case 5:
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 0;
                fragment.highlightSelectedTab();
                fragment.startScan();
                if (HomeScreenActivity.selectedTab == 0) {
                    Bundle bundleOf4 = MessageBuilder.bundleOf("type", "All");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf4);
                    return;
                }
                // For the All tab the plain event is "home_view", not a name ending in
                // "_list_view" like the other tabs.
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "home_view");
                return;
            case 6:
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 1;
                fragment.highlightSelectedTab();
                fragment.startScan();
                if (HomeScreenActivity.selectedTab == 0) {
                    Bundle bundleOf5 = MessageBuilder.bundleOf("type", "Excel");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf5);
                    return;
                }
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "excel_list_view");
                return;
            case 7:
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 2;
                fragment.highlightSelectedTab();
                fragment.startScan();
                if (HomeScreenActivity.selectedTab == 0) {
                    Bundle bundleOf6 = MessageBuilder.bundleOf("type", "Word");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf6);
                    return;
                }
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "word_list_view");
                return;
            // Besides PDF, this branch takes any unexpected action code, so a bad code silently
            // selects type 3 rather than failing.
            default:
                FileListFragment.reloadNativeAd(fragment);
                FileListFragment.selectedType = 3;
                fragment.highlightSelectedTab();
                fragment.startScan();
                if (HomeScreenActivity.selectedTab == 0) {
                    Bundle bundleOf7 = MessageBuilder.bundleOf("type", "PDF");
                    MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "bookmark_list_view", bundleOf7);
                    return;
                }
                MiscUtils.logAdmobEvent(fragment.requireActivity(), "pdf_list_view");
                return;
        }
    }
}
