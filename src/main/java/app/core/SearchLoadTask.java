/*
 * Background loader for the search screen, in two modes that chain. A mode 0 run disables the type
 * filters and shows progress, replaces the static per-type lists, scans external storage into
 * them, and on completion starts a mode 1 run. The mode 1 run disables sorting and rebuilds
 * filteredFiles from the list chosen by SearchActivity.selectedFilter. It then hides progress,
 * shows and sorts the results, and re-enables every filter and the sort button. The lists are
 * written on the worker thread, and display code reads them only in that final main-thread
 * callback.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.alvador.xlsx.viewer.ui.SearchActivity;

import java.util.ArrayList;

// Mode 0 scans the storage into the per-type lists, mode 1 filters the chosen list.
public final class SearchLoadTask extends AsyncTask {
    /**
     * 0 selects the storage scan; any other value selects filtering.
     */
    public final int mode;
    public final SearchActivity activity;

    public SearchLoadTask(SearchActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    public final void loadFiles() {
        int mode = this.mode;
        SearchActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Fresh empty lists replace the old ones before scanning, so the results of an
                // earlier scan are dropped rather than added to.
                SearchActivity.allFiles = new ArrayList<>();
                SearchActivity.excelFiles = new ArrayList<>();
                SearchActivity.wordFiles = new ArrayList<>();
                SearchActivity.pdfFiles = new ArrayList<>();
                SearchActivity.txtFiles = new ArrayList<>();
                SearchActivity.csvFiles = new ArrayList<>();
                SearchActivity.pptFiles = new ArrayList<>();
                activity.scanFiles(Environment.getExternalStorageDirectory());
                return;
            default:
                // filteredFiles is reset before filterByQuery runs. Filter 0 uses all files, and 1
                // to 6 use the excel, word, pdf, txt, csv and ppt lists. An index outside 0 to 6
                // leaves filteredFiles empty.
                activity.filteredFiles = new ArrayList<>();
                int filter = SearchActivity.selectedFilter;
                if (filter == 0) {
                    SearchActivity.filterByQuery(activity, SearchActivity.allFiles);
                } else if (filter == 1) {
                    SearchActivity.filterByQuery(activity, SearchActivity.excelFiles);
                } else if (filter == 2) {
                    SearchActivity.filterByQuery(activity, SearchActivity.wordFiles);
                } else if (filter == 3) {
                    SearchActivity.filterByQuery(activity, SearchActivity.pdfFiles);
                } else if (filter == 4) {
                    SearchActivity.filterByQuery(activity, SearchActivity.txtFiles);
                } else if (filter == 5) {
                    SearchActivity.filterByQuery(activity, SearchActivity.csvFiles);
                } else if (filter == 6) {
                    SearchActivity.filterByQuery(activity, SearchActivity.pptFiles);
                }
                return;
        }
    }

    /**
     * Called from onPostExecute on the main thread. For mode 0 it only starts the filtering run
     * and logs the count, leaving progress showing and controls disabled until the mode 1 run
     * finishes.
     */
    public final void onResult(Void result) {
        int mode = this.mode;
        SearchActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The follow-up task is started before the total file count is logged, so
                // filtering begins as soon as the scan completes.
                new SearchLoadTask(activity, 1).execute(new Void[0]);
                Log.e("onPostExecute: ", String.valueOf(SearchActivity.allFiles.size()));
                super.onPostExecute(result);
                return;
            default:
                super.onPostExecute(result);
                // Progress is hidden and the list shown before applySortAndDisplay. The filter
                // layouts and the sort button are re-enabled last, undoing what the two
                // onPreExecute branches disabled.
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.fileList.setVisibility(View.VISIBLE);
                SearchActivity.applySortAndDisplay(activity);
                activity.allFileLayout.setEnabled(true);
                activity.excelLayout.setEnabled(true);
                activity.wordLayout.setEnabled(true);
                activity.pdfLayout.setEnabled(true);
                activity.txtLayout.setEnabled(true);
                activity.csvLayout.setEnabled(true);
                activity.pptLayout.setEnabled(true);
                activity.sortButton.setEnabled(true);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                this.loadFiles();
                return null;
            default:
                this.loadFiles();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                this.onResult((Void) result);
                break;
            default:
                this.onResult((Void) result);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        int mode = this.mode;
        SearchActivity activity = this.activity;
        switch (mode) {
            case 0:
                super.onPreExecute();
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.fileList.setVisibility(View.INVISIBLE);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.allFileLayout.setEnabled(false);
                activity.excelLayout.setEnabled(false);
                activity.wordLayout.setEnabled(false);
                activity.pdfLayout.setEnabled(false);
                activity.txtLayout.setEnabled(false);
                activity.csvLayout.setEnabled(false);
                activity.pptLayout.setEnabled(false);
                return;
            default:
                super.onPreExecute();
                // The null check covers only the progress and list update; sortButton is disabled
                // either way.
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.fileList.setVisibility(View.GONE);
                }
                activity.sortButton.setEnabled(false);
                return;
        }
    }
}
