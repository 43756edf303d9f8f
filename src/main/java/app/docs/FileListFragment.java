/*
 * Lists the document files found on device storage and shows them with per-type tabs, search,
 * sorting and native ad rows. onCreateView binds the views, replaces the seven static lists with
 * empty ones and then calls startScan. scanDirectory walks folders recursively and puts each
 * matching file into allFiles plus one type list. populateList sorts fileItems, inserts null rows
 * as ad slots, attaches a new adapter and picks the empty, list or no-permission panel from the
 * storage permission state. onResume schedules reloadRunnable on handler, and onPause and
 * onDestroy cancel it.
 */
package app.docs;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppBroadcastReceiver;
import androidx.appcompat.app.ScrollToTopRunnable;
import androidx.appcompat.widget.SearchTextWatcher;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FileListAdapter;
import app.common.ReloadRunnable;
import app.core.PermissionDialogFragment;
import app.listener.RefreshListener;
import app.model.FileItem;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.iap.ViewClickListener;
import com.bumptech.glide.MiscUtils;
import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileListFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares them. onCreateView replaces them with new
     * empty lists each time a view is made, and scanDirectory adds each found item to allFiles and
     * to at most one type list.
     */
    public static ArrayList<FileItem> allFiles, excelFiles, wordFiles, pdfFiles, txtFiles, csvFiles, pptFiles;
    public boolean needPermission = false;
    /**
     * Static index of the active type tab, as read by highlightSelectedTab and logSortEvent: 0 all
     * files, 1 Excel, 2 Word, 3 PDF, 4 TXT, 5 CSV and 6 PPT. Any other value highlights no tab and
     * logs no type-specific sort event.
     */
    public static int selectedType = 0;
    public NestedScrollView scrollNoPermission;
    public FileListAdapter fileListAdapter;
    public LinearLayout excelLayout, wordLayout, pdfLayout, txtLayout, csvLayout, pptLayout, linearLayoutNoPer, linearLayoutEmpty;
    public RelativeLayout allFileLayout;
    public View viewAllFile, viewExcel, viewWord, viewPdf, viewTxt, viewCsv, viewPpt;
    public TextView tvAllFile, tvExcel, tvWord, tvPdf, tvTxt, tvCsv, tvPpt,tvGotoSet;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public EditText edtSearch;
    public ImageView imgSort, imgSearch;
    /**
     * Filter text that filterFiles looks for in lowercased file names. The empty default matches
     * every name.
     */
    public String searchFile = "";
    /**
     * Chooses the DocSorter mode in populateList: 0 and 1 pass through as themselves, and any
     * other value uses mode 2.
     */
    public int fileSortMode = 0;
    /**
     * Rows handed to the adapter. After populateList it may hold null entries at the reserved ad
     * positions.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * populateList passes this to each new adapter and sets hasNativeAd from whether it is null.
     */
    public NativeAd nativeAd;
    public ArrayList<File> pendingItems;
    /**
     * Created in onCreate, so onResume, onPause and onDestroy can post and cancel reloadRunnable
     * on it.
     */
    public Handler handler;
    public PermissionDialogFragment loadingDialog;
    /**
     * Replaced on every onResume and removed from handler in onPause and onDestroy, so a run
     * posted in onResume does not fire after the fragment pauses.
     */
    public ReloadRunnable reloadRunnable;


    /**
     * Registered in onViewCreated for the reload_list_all local broadcast and unregistered in
     * onDestroyView.
     */
    public final AppBroadcastReceiver reloadReceiver = new AppBroadcastReceiver(this, 7);

    /**
     * Logs a sort event named after the active type tab, and a second bookmarked event when
     * HomeScreenActivity.selectedTab is 0. For example, selectedType 3 with selectedTab 0 logs
     * pdf_sort_files and then sort_bookmarked_files. The early return stops requireActivity from
     * throwing on a fragment that is not attached.
     */
    public static void logSortEvent(FileListFragment fragment, Bundle bundle) {
        if (fragment.getContext() == null) return;

        switch (selectedType){
            case 0:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "sort_files", bundle);
                break;
            case 1:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "excel_sort_files", bundle);
                break;
            case 2:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "word_sort_files", bundle);
                break;
            case 3:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "pdf_sort_files", bundle);
                break;
            case 4:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "txt_sort_files", bundle);
                break;
            case 5:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "csv_sort_files", bundle);
                break;
            case 6:
                MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "ppt_sort_files", bundle);
                break;
        }
        if (HomeScreenActivity.selectedTab == 0){
            MiscUtils.logAdmobEventWithParams(fragment.requireActivity(), "sort_bookmarked_files", bundle);
        }
    }
    /**
     * Appends every item whose lowercased file name contains searchFile to fragment.fileItems,
     * without clearing that list first. Callers that want only the new result must clear it before
     * calling. For example, with searchFile "rep", /docs/Report.xlsx matches because its name
     * becomes report.xlsx.
     */
    public static void filterFiles(FileListFragment fragment, List<FileItem> fileItems) {
        for (int i = 0; i < fileItems.size(); i++) {
            // Only the last path segment is tested, so folder names never cause a match.
            String fileName = new File(fileItems.get(i).path).getName();

            if (fileName.toLowerCase().contains(fragment.searchFile)) {
                fragment.fileItems.add(fileItems.get(i));
            }
        }
    }

    /**
     * Clears the adapter's current ad and refreshes it, so the list shows no ad content while a
     * new native_item ad is requested. The request's result goes to HomeAdCallback.
     */
    public static void reloadNativeAd(FileListFragment fragment) {
        FileListAdapter adapter = fragment.fileListAdapter;
        if (adapter != null) {
            adapter.nativeAd = null;
            adapter.hasNativeAd = false;
            adapter.notifyDataSetChanged();
        }
        Admob.getInstance().loadNativeAds(fragment.requireActivity(),
                AdmobApi.getInstance().getListIDByName("native_item"),
                new HomeAdCallback(fragment), "native_item");
    }

    /**
     * Writes each tab label with its list size, so 4 PDF items gives "PDF (4)". The static lists
     * must already exist, and onCreateView creates them before its own call. The context check
     * keeps getString from running on a detached fragment.
     */
    public final void updateTabCounts() {
        if (getContext() != null) {
            tvAllFile.setText(getString(R.string.All_File) + " (" + allFiles.size() + ")");
            tvExcel.setText("Excel (" + excelFiles.size() + ")");
            tvWord.setText("Word (" + wordFiles.size() + ")");
            tvPdf.setText("PDF (" + pdfFiles.size() + ")");
            tvTxt.setText("TXT (" + txtFiles.size() + ")");
            tvCsv.setText("CSV (" + csvFiles.size() + ")");
            tvPpt.setText("PPT (" + pptFiles.size() + ")");
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views' layout space, so switching between the empty
     * message and the list does not move the surrounding layout.
     */
    public final void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            linearLayoutEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            linearLayoutEmpty.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the folder tree depth first, recursing into each subfolder, and records every file
     * whose name ends in one of the extensions. The test is case-sensitive, and the first matching
     * extension in the array wins. For example, budget.xlsx does not end in .xls, so it matches
     * .xlsx and goes into allFiles and excelFiles.
     */
    public final void scanDirectory(File file) {
        String[] extensions = {".pdf", ".xls", ".xlsx", ".doc", ".docx", ".txt", ".csv", ".ppt", ".pptx"};

        boolean found;
        String matchingExt;
        ArrayList files = new ArrayList<String>();
        List<String> exts = Arrays.asList(extensions);

        // listFiles returns null when the path is not a folder or cannot be read, and such an
        // entry is then skipped without error.
        File[] listFile = file.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    scanDirectory(listFile[i]);

                } else {
                    found = false;
                    matchingExt = "";
                    for (int j = 0; j < exts.size(); j++) {
                        if (listFile[i].getName().endsWith(exts.get(j))) {
                            found = true;
                            matchingExt = exts.get(j);
                            break;
                        }
                    }

                    if (found == true) {
                        // The same FileItem object goes into allFiles and one type list, so both
                        // lists hold a reference to it.
                        FileItem fileItem = new FileItem(listFile[i].getPath(), matchingExt);

                        allFiles.add(fileItem);
                        // matches takes a regular expression, but matchingExt is always one of the
                        // array values. Each test here therefore only succeeds for that exact
                        // extension.
                        if (matchingExt.matches(".pdf")) {
                            pdfFiles.add(fileItem);
                        } else if (matchingExt.matches(".xls") || matchingExt.matches(".xlsx")) {
                            excelFiles.add(fileItem);
                        } else if (matchingExt.matches(".doc") || matchingExt.matches(".docx")) {
                            wordFiles.add(fileItem);
                        } else if (matchingExt.matches(".ppt") || matchingExt.matches(".pptx")) {
                            pptFiles.add(fileItem);
                        } else if (matchingExt.matches(".txt")) {
                            txtFiles.add(fileItem);
                        } else if (matchingExt.matches(".csv")) {
                            csvFiles.add(fileItem);
                        }

                    }
                }
            }
        }
    }

    /**
     * Starts a DocLoadTask in mode 0 when HomeScreenActivity.selectedTab is 1, and in mode 1 for
     * any other tab.
     */
    public final void startScan() {
        if (HomeScreenActivity.selectedTab == 1){
            DocLoadTask loadTask = new DocLoadTask(this,0);
            loadTask.execute();
        }
        else {
            DocLoadTask loadTask = new DocLoadTask(this, 1);
            loadTask.execute();
        }
    }

    /**
     * Rebuilds the visible list from fileItems: it sorts, inserts ad slots, attaches a fresh
     * adapter and shows the right panel. It then re-enables the home tabs that
     * highlightSelectedTab disabled. The context guard matters because requireContext and
     * requireActivity below throw when the fragment is detached.
     */
    public final void populateList() {
        if (getContext() == null) return;

        updateTabCounts();
        // A re-sort gets the list with its ad slots: drop them, or the null throws and more are added.
        fileItems.removeAll(Collections.singleton(null));

        // Any exception from sorting is swallowed, and the list keeps its current order. fileSortMode 0
        // and 1 choose those sorters, and any other value uses sorter 2.
        try {
            if (fileItems != null) {
                if (fileSortMode == 0) {
                    Collections.sort(fileItems, new DocSorter(this, 0));
                } else if (fileSortMode == 1) {
                    Collections.sort(fileItems, new DocSorter(this, 1));
                } else {
                    if (getContext() != null)
                        Collections.sort(fileItems, new DocSorter(this, 2));
                }
            }
        } catch (Exception _e) {
        }

        // Reserve a slot for a native ad on every sixth row
        if (Admob.getInstance().checkCondition(requireContext(), "native_item")) {
            // The loop bound reads the growing size, so each inserted null shifts later items down
            // one place. With 6 items, i = 5 inserts a null at index 5 and the sixth item moves to
            // index 6. With 12 items, nulls land at 5 and 11 and the list grows to 14. With 5 or
            // fewer items no slot is added.
            for (int i = 0; i < fileItems.size(); i++) {
                if ((i != 0) && ((i + 1) % 6 == 0)) {
                    fileItems.add(i, null);
                }
            }
        }


        // A new adapter is made on every call instead of updating the old one, which is why the ad
        // is handed to it again at the end.
        fileListAdapter = new FileListAdapter(requireActivity(), fileItems);
        recyclerView.setAdapter(fileListAdapter);
        // On API 30 and above, all-files access decides the panel. Below that, both read and write
        // storage permissions must be granted. Without access only the no-permission panel is made
        // visible, and the empty and list views keep their current visibility.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                if (fileItems.size() > 0) {
                    setEmptyState(false);
                }
                else {
                    setEmptyState(true);
                }
            }
            else
                linearLayoutNoPer.setVisibility(View.VISIBLE);


        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (fileItems.size() > 0){
                setEmptyState(false);
            }
            else {
                setEmptyState(true);
            }
        } else linearLayoutNoPer.setVisibility(View.VISIBLE);

        // These were disabled by highlightSelectedTab through HomeScreenActivity.disableTabs and
        // stay off until this point.
        HomeScreenActivity.favTab.setEnabled(true);
        HomeScreenActivity.homeTab.setEnabled(true);
        HomeScreenActivity.settingTab.setEnabled(true);

        // This is the adapter created above, so the latest loaded nativeAd is handed to every
        // fresh list. It may still be null if no ad has loaded, and then the list has no ad.
        FileListAdapter adapter = fileListAdapter;
        if (adapter != null) {
            adapter.nativeAd = nativeAd;
            adapter.hasNativeAd = nativeAd != null;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets every tab indicator and label to the unselected colours, then colours only the tab
     * matching selectedType. It also disables the home screen tabs, which stay disabled until
     * populateList enables them again.
     */
    public final void highlightSelectedTab() {
        HomeScreenActivity.disableTabs();
        viewAllFile.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        viewExcel.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        viewWord.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        viewPdf.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        viewTxt.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        viewCsv.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        viewPpt.setBackgroundColor(Color.parseColor("#33B3B3B3"));
        tvAllFile.setTextColor(Color.parseColor("#676767"));
        tvExcel.setTextColor(Color.parseColor("#676767"));
        tvWord.setTextColor(Color.parseColor("#676767"));
        tvPdf.setTextColor(Color.parseColor("#676767"));
        tvTxt.setTextColor(Color.parseColor("#676767"));
        tvCsv.setTextColor(Color.parseColor("#676767"));
        tvPpt.setTextColor(Color.parseColor("#676767"));
        if (selectedType == 0) {
            viewAllFile.setBackgroundColor(Color.parseColor("#278752"));
            tvAllFile.setTextColor(Color.parseColor("#000000"));
        } else if (selectedType == 1) {
            viewExcel.setBackgroundColor(Color.parseColor("#278752"));
            tvExcel.setTextColor(Color.parseColor("#000000"));
        } else if (selectedType == 2) {
            viewWord.setBackgroundColor(Color.parseColor("#278752"));
            tvWord.setTextColor(Color.parseColor("#000000"));
        } else if (selectedType == 3) {
            viewPdf.setBackgroundColor(Color.parseColor("#278752"));
            tvPdf.setTextColor(Color.parseColor("#000000"));
        } else if (selectedType == 4) {
            viewTxt.setBackgroundColor(Color.parseColor("#278752"));
            tvTxt.setTextColor(Color.parseColor("#000000"));
        } else if (selectedType == 5) {
            viewCsv.setBackgroundColor(Color.parseColor("#278752"));
            tvCsv.setTextColor(Color.parseColor("#000000"));
        } else if (selectedType == 6) {
                viewPpt.setBackgroundColor(Color.parseColor("#278752"));
            tvPpt.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Logs home_view only when HomeScreenActivity.selectedTab is 1. The no-argument Handler
        // binds to the calling thread's looper, which in onCreate is the main thread, so runnables
        // posted to it run on the UI thread.
        super.onCreate(bundle);

        if(HomeScreenActivity.selectedTab == 1){
            MiscUtils.logAdmobEvent(requireActivity(), "home_view");
        }

        handler = new Handler();

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds every view and wires the click, refresh and search listeners. It then creates new
        // static lists before startScan runs. updateTabCounts at the end shows whatever the lists
        // hold at that moment.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);

        allFileLayout = view.findViewById(R.id.ll_all_file);
        excelLayout = view.findViewById(R.id.ll_excel);
        wordLayout = view.findViewById(R.id.ll_word);
        pdfLayout = view.findViewById(R.id.ll_pdf);
        txtLayout = view.findViewById(R.id.ll_txt);
        csvLayout = view.findViewById(R.id.ll_csv);
        pptLayout = view.findViewById(R.id.ll_ppt);

        viewAllFile = view.findViewById(R.id.v_all_file);
        viewExcel = view.findViewById(R.id.v_excel);
        viewWord = view.findViewById(R.id.v_word);
        viewPdf = view.findViewById(R.id.v_pdf);
        viewTxt = view.findViewById(R.id.v_txt);
        viewCsv = view.findViewById(R.id.v_csv);
        viewPpt = view.findViewById(R.id.v_ppt);

        tvAllFile = view.findViewById(R.id.tv_all_file);
        tvExcel = view.findViewById(R.id.tv_excel);
        tvWord = view.findViewById(R.id.tv_word);
        tvPdf = view.findViewById(R.id.tv_pdf);
        tvTxt = view.findViewById(R.id.tv_txt);
        tvCsv = view.findViewById(R.id.tv_csv);
        tvPpt = view.findViewById(R.id.tv_ppt);

        tvGotoSet = view.findViewById(R.id.tv_go_to_set);
        linearLayoutEmpty = view.findViewById(R.id.ll_emty);
        linearLayoutNoPer = view.findViewById(R.id.layout_no_per_2);

        // Runs before recyclerView and the other list views are bound, so it may only touch the
        // tab views found above.
        highlightSelectedTab();

        recyclerView = view.findViewById(R.id.rcl_all_file);
        progressBar = view.findViewById(R.id.progress_file);
        swipeRefresh = view.findViewById(R.id.reLoad_File);
        edtSearch = view.findViewById(R.id.edtSearch);
        imgSort = view.findViewById(R.id.img_sort);
        imgSearch = view.findViewById(R.id.iv_search);

        scrollNoPermission = view.findViewById(R.id.scroll_no_per);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#278752"));

        tvGotoSet.setOnClickListener(new ViewClickListener(this, 8));
        // Posted to the view's message queue, so it runs after this method returns rather than
        // during inflation.
        scrollNoPermission.post(new ScrollToTopRunnable(this, 18));

        allFileLayout.setOnClickListener(new MenuClickListener(this, 5));


        excelLayout.setOnClickListener(new MenuClickListener(this, 6));

        wordLayout.setOnClickListener(new MenuClickListener(this, 7));

        pdfLayout.setOnClickListener(new MenuClickListener(this, 8));

        txtLayout.setOnClickListener(new MenuClickListener(this, 0));

        csvLayout.setOnClickListener(new MenuClickListener(this, 1));

        pptLayout.setOnClickListener(new MenuClickListener(this, 2));


        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 26));

        edtSearch.addTextChangedListener(new SearchTextWatcher(this, 2));

        imgSort.setOnClickListener(new MenuClickListener(this, 3));

        imgSearch.setOnClickListener(new MenuClickListener(this, 4));
        // Replacing the static lists here drops any items left from an earlier view of this or
        // another instance.
        allFiles = new ArrayList<>();
        excelFiles = new ArrayList<>();
        wordFiles = new ArrayList<>();
        pdfFiles = new ArrayList<>();
        txtFiles = new ArrayList<>();
        csvFiles = new ArrayList<>();
        pptFiles = new ArrayList<>();
        // After the lists are made: the scan fills them on a background thread.
        startScan();

        updateTabCounts();

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Paired with the registration in onViewCreated, so a recreated view registers it once.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(reloadReceiver);
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // handler is never null here because onCreate creates it before any view or resume
        // callback.
        handler.removeCallbacks(reloadRunnable);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels the pending reload while paused. onResume creates and posts a new one.
        handler.removeCallbacks(reloadRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The config value is read as seconds and turned into milliseconds, so 30 gives a 30000 ms
        // delay before the first reload run.
        long duration = RemoteConfigHelper.getInstance().get_config_long(requireContext(), "reload_native_interval") * 1000L;
        reloadRunnable = new ReloadRunnable(this,duration,1);
        handler.postDelayed(reloadRunnable, duration);

        // Acts only when needPermission is set. If access is now granted, the no-permission panel
        // is hidden and the list is rebuilt. If not, that panel stays visible and loadingDialog is
        // dismissed, so loadingDialog must already be set whenever needPermission is true.
        if (needPermission == true) {
            //Its for R and above
            if (Build.VERSION.SDK_INT >= 30) {
                if(Environment.isExternalStorageManager()){

                    linearLayoutNoPer.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    populateList();
                }else {
                    linearLayoutNoPer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    loadingDialog.dismiss();
                }
            }
            //Below R
            else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                linearLayoutNoPer.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                populateList();
            } else {
                linearLayoutNoPer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);

                loadingDialog.dismiss();
            }

        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering per view rather than per fragment matches the unregister in onDestroyView,
        // so each view lifetime holds exactly one registration.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(reloadReceiver, new IntentFilter("reload_list_all"));
    }


}
