/*
 * Lets the user browse supported documents found in storage, filtered by type tab and by file
 * name. onCreate creates seven static lists (all files plus six types), fills in the tab counts
 * and starts a SearchLoadTask through loadFiles. scanFiles walks a directory tree and adds each
 * supported file to the all-files list and to one type list. filterByQuery appends name matches to
 * filteredFiles. applySortAndDisplay sorts filteredFiles by sortMode, attaches a new adapter and
 * switches between the list and the empty view. selectedFilter is static, so the chosen tab
 * carries over into the next instance, while the lists start empty on each onCreate. A local
 * "reload_list_all" broadcast is received from onCreate until onDestroy.
 */
package com.alvador.xlsx.viewer.ui;

import app.model.FileItem;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppBroadcastReceiver;
import androidx.appcompat.widget.SearchTextWatcher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.FileSortComparator;
import app.core.NotificationParams;
import app.core.SearchLoadTask;
import app.core.SortDialogClickListener;

import com.welvora.library.ads.admob.AdmobApi;
import com.alvador.xlsx.viewer.R;

import app.listener.RefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.favorite.SearchHost;

import app.adapter.RecentFileListAdapter;

import base.ActivityHolder;

public class SearchActivity extends ActivityHolder {

    public LinearLayout excelLayout, wordLayout, pdfLayout, txtLayout, csvLayout, pptLayout;
    public LinearLayout emptyLayout;
    /**
     * Index i of these views matches selectedFilter value i, in this order: all, Excel, Word, PDF,
     * TXT, CSV, PPT.
     */
    public View allFileIndicator, excelIndicator, wordIndicator, pdfIndicator, txtIndicator, csvIndicator, pptIndicator;
    public TextView allFileCount, excelCount, wordCount, pdfCount, txtCount, csvCount, pptCount;
    public RecyclerView fileList;
    public EditText searchEdit;
    /**
     * filterByQuery compares this against lower-cased file names but never lower-cases the query
     * itself, so an upper-case query matches nothing.
     */
    public String searchQuery = "";
    /**
     * filterByQuery only appends to this list. Nothing here clears it between searches.
     */
    public ArrayList filteredFiles = new ArrayList();
    public ImageView sortButton;
    public ImageView backButton;
    public RelativeLayout allFileLayout;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    /**
     * These lists are static and are replaced with new empty lists on every onCreate, so a new
     * instance drops the previous scan's results.
     */
    public static ArrayList allFiles = null;
    public static ArrayList excelFiles = null;
    public static ArrayList wordFiles = null;
    public static ArrayList pdfFiles = null;
    public static ArrayList txtFiles = null;
    public static ArrayList csvFiles = null;
    public static ArrayList pptFiles = null;
    /**
     * Static, so it survives into the next instance. onCreate and updateFilterHighlight highlight
     * this tab, and values outside 0 to 6 highlight none.
     */
    public static int selectedFilter = 0;
    /**
     * Modes 0 and 1 pick the matching comparator mode, and any other value falls back to mode 2.
     */
    public int sortMode = 0;
    public FrameLayout adContainer;

    @Override
    public final void onBackPressed() {
        // Back always opens HomeScreenActivity and then finishes this screen, rather than
        // returning to whatever screen came before.
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        this.allFileLayout = (RelativeLayout) findViewById(R.id.ll_all_file);
        this.excelLayout = (LinearLayout) findViewById(R.id.ll_excel);
        this.wordLayout = (LinearLayout) findViewById(R.id.ll_word);
        this.pdfLayout = (LinearLayout) findViewById(R.id.ll_pdf);
        this.txtLayout = (LinearLayout) findViewById(R.id.ll_txt);
        this.csvLayout = (LinearLayout) findViewById(R.id.ll_csv);
        this.pptLayout = (LinearLayout) findViewById(R.id.ll_ppt);
        this.allFileIndicator = (View) findViewById(R.id.v_all_file);
        this.excelIndicator = (View) findViewById(R.id.v_excel);
        this.wordIndicator = (View) findViewById(R.id.v_word);
        this.pdfIndicator = (View) findViewById(R.id.v_pdf);
        this.txtIndicator = (View) findViewById(R.id.v_txt);
        this.csvIndicator = (View) findViewById(R.id.v_csv);
        this.pptIndicator = (View) findViewById(R.id.v_ppt);
        this.allFileCount = (TextView) findViewById(R.id.tv_all_file);
        this.excelCount = (TextView) findViewById(R.id.tv_excel);
        this.wordCount = (TextView) findViewById(R.id.tv_word);
        this.pdfCount = (TextView) findViewById(R.id.tv_pdf);
        this.txtCount = (TextView) findViewById(R.id.tv_txt);
        this.csvCount = (TextView) findViewById(R.id.tv_csv);
        this.pptCount = (TextView) findViewById(R.id.tv_ppt);
        this.emptyLayout = (LinearLayout) findViewById(R.id.ll_emty);
        // Every tab is first drawn unselected, then only the selectedFilter tab is highlighted.
        // updateFilterHighlight repeats this and must stay in step with it.
        this.allFileIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.excelIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.wordIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.pdfIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.txtIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.csvIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.pptIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.allFileCount.setTextColor(Color.parseColor("#676767"));
        this.excelCount.setTextColor(Color.parseColor("#676767"));
        this.wordCount.setTextColor(Color.parseColor("#676767"));
        this.pdfCount.setTextColor(Color.parseColor("#676767"));
        this.txtCount.setTextColor(Color.parseColor("#676767"));
        this.csvCount.setTextColor(Color.parseColor("#676767"));
        this.pptCount.setTextColor(Color.parseColor("#676767"));
        if (selectedFilter == 0) {
            this.allFileIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.allFileCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 1) {
            this.excelIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.excelCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 2) {
            this.wordIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.wordCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 3) {
            this.pdfIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.pdfCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 4) {
            this.txtIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.txtCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 5) {
            this.csvIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.csvCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 6) {
            this.pptIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.pptCount.setTextColor(Color.parseColor("#000000"));
        }

        this.fileList = (RecyclerView) findViewById(R.id.rcl_all_file);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_file);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.reLoad_File);
        this.searchEdit = (EditText) findViewById(R.id.edtSearch);
        this.sortButton = (ImageView) findViewById(R.id.img_sort);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.adContainer = (FrameLayout) findViewById(R.id.fr_ads);
        this.refreshLayout.setColorSchemeColors(Color.parseColor("#278752"));
        this.backButton.setOnClickListener(new SortDialogClickListener(this,1));
        this.allFileLayout.setOnClickListener(new SortDialogClickListener(this,2));
        this.excelLayout.setOnClickListener(new SortDialogClickListener(this,3));
        this.wordLayout.setOnClickListener(new SortDialogClickListener(this,4));
        this.pdfLayout.setOnClickListener(new SortDialogClickListener(this,5));
        this.txtLayout.setOnClickListener(new SortDialogClickListener(this,6));
        this.csvLayout.setOnClickListener(new SortDialogClickListener(this,7));
        this.pptLayout.setOnClickListener(new SortDialogClickListener(this,8));
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this,25));
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this,1));
        this.sortButton.setOnClickListener(new SortDialogClickListener(this,0));
        // The lists must exist before updateCounts runs, because it reads their sizes. At this
        // point every tab shows a count of 0.
        allFiles = new ArrayList();
        excelFiles = new ArrayList();
        wordFiles = new ArrayList();
        pdfFiles = new ArrayList();
        txtFiles = new ArrayList();
        csvFiles = new ArrayList();
        pptFiles = new ArrayList();
        this.updateCounts();
        // After the lists are made: the scan fills them on a background thread.
        this.loadFiles();
        loadNativeAd(this,this, adContainer,
                "native_search",
                AdmobApi.getInstance().getListIDByName("native_search"),
                R.layout.native_large_ads_with_button_bellow,
                R.layout.shimmer_native_large_with_button_bellow,
                R.layout.native_large_ads_with_button_bellow);
        // Registered here and unregistered in onDestroy, so the receiver is active for exactly the
        // lifetime of this instance.
        IntentFilter filter = new IntentFilter("reload_list_all");
        LocalBroadcastManager.getInstance(this).registerReceiver(fileReloadReceiver, filter);


    }


    /**
     * Field initializers run before onCreate, so this receiver already exists when onCreate
     * registers it.
     */
    public final AppBroadcastReceiver fileReloadReceiver = new AppBroadcastReceiver(this, 6);


    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fileReloadReceiver);
        super.onDestroy();
    }


    /**
     * Each label is a name followed by the current size of its list, for example "Excel (3)". The
     * all-files name comes from a string resource.
     */
    public final void updateCounts() {
        this.allFileCount.setText(getString(R.string.All_File) + " (" + allFiles.size() + ")");
        this.excelCount.setText("Excel (" + excelFiles.size() + ")");
        this.wordCount.setText("Word (" + wordFiles.size() + ")");
        this.pdfCount.setText("PDF (" + pdfFiles.size() + ")");
        this.txtCount.setText("TXT (" + txtFiles.size() + ")");
        this.csvCount.setText("CSV (" + csvFiles.size() + ")");
        this.pptCount.setText("PPT (" + pptFiles.size() + ")");
    }

    // Recursively collects supported documents and sorts them into the per-type lists
    public final void scanFiles(File file) {
        String extension;
        // The first suffix that matches wins. ".xls" is listed before ".xlsx", but "Budget.xlsx"
        // does not end with ".xls", so it falls through to ".xlsx". The check is case-sensitive,
        // so "REPORT.PDF" is skipped.
        String[] supportedExtensions = new String[]{".pdf", ".xls", ".xlsx", ".doc", ".docx", ".txt", ".csv", ".ppt", ".pptx"};
        List extensionList = Arrays.asList(supportedExtensions);
        // listFiles returns null for a directory that cannot be read or for a non-directory, and
        // in that case nothing is added.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // The recursion goes as deep as the folder tree, including hidden folders.
                    scanFiles(files[i]);
                } else {
                    int i2 = 0;
                    boolean check = false;
                    // The loop ends either on the first matching suffix, with check set to true,
                    // or after all nine suffixes fail, with extension "" and check false.
                    while (true) {
                        if (i2 < extensionList.size()) {
                            if (files[i].getName().endsWith((String) extensionList.get(i2))) {
                                extension = (String) extensionList.get(i2);
                                check = true;
                                break;
                            } else {
                                i2++;
                            }
                        } else {
                            extension = "";
                            break;
                        }
                    }
                    if (check) {
                        FileItem fileItem = new FileItem(files[i].getPath(), extension);
                        // Every supported file goes into allFiles and into exactly one type list,
                        // so allFiles equals the sum of the six type lists.
                        allFiles.add(fileItem);
                        // matches() needs the whole string to match, so ".xlsx" does not match
                        // ".xls". Each extension comes from supportedExtensions and so matches exactly one
                        // branch.
                        if (extension.matches(".pdf")) {
                            pdfFiles.add(fileItem);
                        } else if (extension.matches(".xls") || extension.matches(".xlsx")) {
                            excelFiles.add(fileItem);
                        } else if (extension.matches(".doc") || extension.matches(".docx")) {
                            wordFiles.add(fileItem);
                        } else if (extension.matches(".ppt") || extension.matches(".pptx")) {
                            pptFiles.add(fileItem);
                        } else if (extension.matches(".txt")) {
                            txtFiles.add(fileItem);
                        } else if (extension.matches(".csv")) {
                            csvFiles.add(fileItem);
                        }
                    }
                }
            }
        }
    }

    public final void loadFiles() {
        // SearchLoadTask is given no arguments. Any list the task fills must already exist, which
        // onCreate ensures.
        new SearchLoadTask(this,0).execute(new Void[0]);
    }

    public static void applySortAndDisplay(SearchActivity activity) {
        // Counts are refreshed first, so the tabs show the list sizes even if sorting throws.
        activity.updateCounts();

        try {
            if (activity.filteredFiles != null) {
                // Sorting happens in place on filteredFiles, so the adapter receives the
                // already-ordered list.
                int i = activity.sortMode;
                if (i == 0) {
                    Collections.sort(activity.filteredFiles, new FileSortComparator(activity,0));
                } else if (i == 1) {
                    Collections.sort(activity.filteredFiles, new FileSortComparator(activity,1));
                } else {
                    Collections.sort(activity.filteredFiles, new FileSortComparator(activity,2));
                }
            }
        } catch (Exception e) {
        }

        // A new adapter is created on every call instead of updating the existing one.
        RecentFileListAdapter fileListAdapter = new RecentFileListAdapter(activity, activity.filteredFiles, new SearchHost(activity ,25), new NotificationParams(activity,0));
        activity.fileList.setAdapter(fileListAdapter);

        // An empty result shows the empty layout. INVISIBLE hides the list but keeps its space in
        // the layout.
        boolean isEmpty = !(activity.filteredFiles.size() > 0);

        if (isEmpty) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.fileList.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.INVISIBLE);
            activity.fileList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the file name is searched, never the folder path. For example, the query "bud" matches
     * "/docs/Budget.xlsx" because the lower-cased name "budget.xlsx" contains it.
     */
    public static void filterByQuery(SearchActivity activity, ArrayList arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            File file = new File(((FileItem) arrayList.get(i)).path);
            if (file.getName().toLowerCase().contains(activity.searchQuery)) {
                activity.filteredFiles.add((FileItem) arrayList.get(i));
            }
        }
    }

    /**
     * Resets all seven tabs to the unselected colours, then highlights the selectedFilter tab.
     * This repeats the block in onCreate, and the two must stay in step.
     */
    public final void updateFilterHighlight() {
        this.allFileIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.excelIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.wordIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.pdfIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.txtIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.csvIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.pptIndicator.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        this.allFileCount.setTextColor(Color.parseColor("#676767"));
        this.excelCount.setTextColor(Color.parseColor("#676767"));
        this.wordCount.setTextColor(Color.parseColor("#676767"));
        this.pdfCount.setTextColor(Color.parseColor("#676767"));
        this.txtCount.setTextColor(Color.parseColor("#676767"));
        this.csvCount.setTextColor(Color.parseColor("#676767"));
        this.pptCount.setTextColor(Color.parseColor("#676767"));
        if (selectedFilter == 0) {
            this.allFileIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.allFileCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 1) {
            this.excelIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.excelCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 2) {
            this.wordIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.wordCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 3) {
            this.pdfIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.pdfCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 4) {
            this.txtIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.txtCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 5) {
            this.csvIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.csvCount.setTextColor(Color.parseColor("#000000"));
        } else if (selectedFilter == 6) {
            this.pptIndicator.setBackgroundColor(Color.parseColor("#278752"));
            this.pptCount.setTextColor(Color.parseColor("#000000"));
        }
    }


}
