/*
 * Robolectric tests for the search screen, opened from Home's search icon after eleven small files
 * are put into storage. The screen counts files by type in its tabs, filters rows by a typed name,
 * sorts by name, creation time or last opening, and rescans on a broadcast or a pull. Background
 * tasks run as soon as they start, so the list is filled before the start call returns. The static
 * selectedFilter is reset before each test because it outlives the activity.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The three files whose times the sort test relies on.
     */
    private File report, reply, oldReport;

    @Before
    public void openSearchFromHome() throws Exception {
        File dir = Files.createTempDirectory("docs").toFile();
        for (String name : new String[]{"report.pdf", "budget.xlsx", "old_report.xls", "letter.docx", "reply.doc",
                "notes.txt", "data.csv", "slides.pptx", "photo.PDF", "cover.png"}) {
            // Each file holds its own name as content; only names and suffixes matter to the
            // screen.
            Files.write(new File(dir, name).toPath(), name.getBytes());
            AppDriver.putFile(new File(dir, name), "");
        }
        Files.write(new File(dir, "minutes.docx").toPath(), "m".getBytes());
        // A nested folder checks that the scan descends into subfolders.
        AppDriver.putFile(new File(dir, "minutes.docx"), "Documents/Work");
        // Calling putFile again yields the stored files, whose modification times are set below.
        report = AppDriver.putFile(new File(dir, "report.pdf"), "");
        reply = AppDriver.putFile(new File(dir, "reply.doc"), "");
        oldReport = AppDriver.putFile(new File(dir, "old_report.xls"), "");
        // Times ascend report, reply, old_report, so sorting by creation time gives report, reply,
        // old_report, the reverse of name order.
        report.setLastModified(1_000_000L);
        reply.setLastModified(2_000_000L);
        oldReport.setLastModified(3_000_000L);
        AppDriver.grantStorage(true);
        // The selected tab is static, so a tab picked in one test would otherwise carry into the
        // next.
        SearchActivity.selectedFilter = 0;
        // Background work runs at once when started, so it finishes in the order the screen starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        driver.start(new Intent(AppDriver.app(), HomeScreenActivity.class));
        driver.tap("iv_search");
    }

    /**
     * Reads names only from row views the list has laid out.
     */
    private List<String> rows() {
        RecyclerView list = (RecyclerView) driver.view("rcl_all_file");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    @Test
    public void searchOpensFromHomeWithEachTypeCountedAndBackReturnsHome() {
        assertEquals(SearchActivity.class, driver.top().getClass());
        // Subfolders are scanned; "photo.PDF" (upper-case suffix) and "cover.png" are left out.
        assertEquals("All files (9)", text("tv_all_file"));
        // Excel counts .xlsx and .xls, and Word counts .docx and .doc, including the nested
        // minutes.docx.
        assertEquals(Arrays.asList("Excel (2)", "Word (3)", "PDF (1)", "TXT (1)", "CSV (1)", "PPT (1)"),
                Arrays.asList(text("tv_excel"), text("tv_word"), text("tv_pdf"), text("tv_txt"), text("tv_csv"), text("tv_ppt")));
        // The all-files list starts sorted by name.
        assertEquals(Arrays.asList("budget.xlsx", "data.csv", "letter.docx", "minutes.docx", "notes.txt", "old_report.xls"),
                rows().subList(0, 6));
        driver.back();
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }

    @Test
    public void typedNameKeepsOnlyMatchingNamesWhateverItsCase() {
        // Matching is by substring, so "rep" also finds reply.doc.
        driver.type("edtSearch", "rep");
        assertEquals(Arrays.asList("old_report.xls", "reply.doc", "report.pdf"), rows());
        // Case is ignored, and "REPORT" drops reply.doc.
        driver.type("edtSearch", "REPORT");
        assertEquals(Arrays.asList("old_report.xls", "report.pdf"), rows());
    }

    @Test
    public void eachSortOptionReordersTheList() {
        // The "AppDoc" preferences map a path to a number that the open-time sort reads: reply 9
        // comes before report 5, and old_report, with no entry, comes last.
        AppDriver.app().getSharedPreferences("AppDoc", Context.MODE_PRIVATE).edit()
                .putLong(reply.getPath(), 9L).putLong(report.getPath(), 5L).commit();
        driver.type("edtSearch", "rep");
        driver.tap("img_sort");
        assertEquals(View.VISIBLE, driver.view("img_sort_file_name_select").getVisibility());
        driver.tap("rl_create_time");
        assertEquals(Arrays.asList("report.pdf", "reply.doc", "old_report.xls"), rows());
        driver.tap("img_sort");
        // The sort sheet marks the current choice and clears the mark on the others.
        assertEquals(View.VISIBLE, driver.view("img_sort_create_time_select").getVisibility());
        assertEquals(View.INVISIBLE, driver.view("img_sort_file_name_select").getVisibility());
        driver.tap("rl_open_time");
        assertEquals(Arrays.asList("reply.doc", "report.pdf", "old_report.xls"), rows());
        driver.tap("img_sort");
        driver.tap("rl_file_name");
        // Name order puts old_report.xls first because "o" sorts before "r".
        assertEquals(Arrays.asList("old_report.xls", "reply.doc", "report.pdf"), rows());
    }

    @Test
    public void aTabShowsOnlyItsTypeAndKeepsTheTypedName() {
        driver.tap("ll_word");
        // The Word tab lists its three files by name.
        assertEquals(Arrays.asList("letter.docx", "minutes.docx", "reply.doc"), rows());
        driver.tap("ll_ppt");
        assertEquals(Arrays.asList("slides.pptx"), rows());
        driver.type("edtSearch", "rep");
        // Switching tabs keeps the typed "rep", so Excel shows only old_report.xls.
        driver.tap("ll_excel");
        assertEquals(Arrays.asList("old_report.xls"), rows());
        driver.tap("ll_all_file");
        // All files filtered by "rep" gives old_report.xls, reply.doc and report.pdf.
        assertEquals(3, rows().size());
    }

    @Test
    public void noMatchShowsTheEmptyLayoutAndTheBackButtonGoesHome() {
        driver.type("edtSearch", "zzz");
        // With no match the empty layout replaces the list, which is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, driver.view("ll_emty").getVisibility());
        assertEquals(View.INVISIBLE, driver.view("rcl_all_file").getVisibility());
        driver.tap("iv_back");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }

    @Test
    public void reloadBroadcastAndPullToRefreshRescanTheStorage() throws Exception {
        File dir = Files.createTempDirectory("more").toFile();
        Files.write(new File(dir, "sales.csv").toPath(), "a,b".getBytes());
        AppDriver.putFile(new File(dir, "sales.csv"), "Download");
        // A reload broadcast makes the screen rescan and pick up sales.csv.
        LocalBroadcastManager.getInstance(driver.top()).sendBroadcast(new Intent("reload_list_all"));
        driver.settle();
        assertEquals("CSV (2)", text("tv_csv"));
        Files.write(new File(dir, "plan.pptx").toPath(), "p".getBytes());
        AppDriver.putFile(new File(dir, "plan.pptx"), "");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) driver.view("reLoad_File");
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // reads it to stand for a pull gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        driver.settle();
        assertEquals("PPT (2)", text("tv_ppt"));
        // The nine counted files plus sales.csv and plan.pptx make eleven.
        assertEquals("All files (11)", text("tv_all_file"));
        // Refresh ends by turning the spinner off.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aRowsMenuShowsItsOptionsAndTheRowOpensItsFile() {
        driver.type("edtSearch", "notes");
        RecyclerView list = (RecyclerView) driver.view("rcl_all_file");
        // The row's menu button opens a popup and hides the ad frame beneath it.
        list.getChildAt(0).findViewById(R.id.menu).performClick();
        assertTrue(shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing());
        assertEquals(View.INVISIBLE, driver.view("fr_ads").getVisibility());
        shadowOf(AppDriver.app()).getLatestPopupWindow().dismiss();
        list.getChildAt(0).findViewById(R.id.my_main).performClick();
        driver.settle();
        assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
        // The row opens the document viewer with the file's full path as the "path" extra.
        assertTrue(driver.top().getIntent().getStringExtra("path").endsWith("notes.txt"));
    }
}
