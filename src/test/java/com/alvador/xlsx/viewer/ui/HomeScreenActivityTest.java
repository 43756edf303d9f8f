/*
 * Checks the home screen's list of documents from external storage: which files show, their row
 * details, the count on each type tab, filtering by tab and search text, the sort options, an ad
 * slot, the favourites tab, and the layouts shown without storage access. Before each test ten
 * files are staged, nine documents and a PNG, with fixed modified times. Each test then starts
 * HomeScreenActivity through AppDriver and reads the adapter's items.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.adapter.FileListAdapter;
import app.docs.FileListFragment;
import app.model.FileItem;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    /**
     * ALL is in name order ignoring case, and the PNG is left out because it is not expected in
     * the list.
     */
    private static final List<String> ALL = Arrays.asList("Budget.xlsx", "data.csv", "deck.ppt", "Letter.docx",
            "memo.doc", "notes.txt", "old.xls", "REPORT.pdf", "Slides.pptx");
    private final AppDriver driver = new AppDriver();

    @Before
    public void putDocuments() throws Exception {
        File dir = Files.createTempDirectory("docs").toFile();
        List<String> names = new ArrayList<>(ALL);
        names.add("photo.png");
        for (int i = 0; i < names.size(); i++) {
            File file = new File(dir, names.get(i));
            Files.write(file.toPath(), names.get(i).getBytes());
            // Files ending in x go one folder down; modified times run from the last name to the first.
            AppDriver.putFile(file, names.get(i).endsWith("x") ? "Documents" : "").setLastModified(1_600_000_000_000L - i * 60_000L);
        }
        // The selected tab is static and outlives each activity, so it is reset to the first tab.
        FileListFragment.selectedType = 0;
    }

    private Activity startHome(boolean granted) {
        AppDriver.grantStorage(granted);
        return driver.start(new Intent(AppDriver.app(), HomeScreenActivity.class));
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (FileItem item : ((FileListAdapter) ((RecyclerView) driver.view("rcl_all_file")).getAdapter()).items) {
            // Null items are the ad slots and are shown as "ad".
            names.add(item == null ? "ad" : new File(item.path).getName());
        }
        return names;
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    @Test
    public void homeListsEveryDocumentWithIconNameTimeAndCountsPerTab() {
        startHome(true);
        assertEquals(ALL, shown());
        // With several rows present, the view found first belongs to the first row, Budget.xlsx.
        assertEquals("Budget.xlsx", text("tvName"));
        assertEquals(new SimpleDateFormat("HH:mm:ss, dd-MM-yyyy").format(new Date(1_600_000_000_000L)), text("tvTime"));
        assertNotNull(((ImageView) driver.view("imgType")).getDrawable());
        // The tab counts add up to 9, and the PNG is counted on no tab.
        assertEquals(Arrays.asList("All files (9)", "Excel (2)", "Word (2)", "PDF (1)", "TXT (1)", "CSV (1)", "PPT (2)"),
                Arrays.asList(text("tv_all_file"), text("tv_excel"), text("tv_word"), text("tv_pdf"), text("tv_txt"),
                        text("tv_csv"), text("tv_ppt")));
        assertTrue(HomeScreenActivity.favTab.isEnabled());
    }

    @Test
    public void typeTabShowsOnlyThatType() {
        startHome(true);
        driver.tap("ll_ppt");
        assertEquals(Arrays.asList("deck.ppt", "Slides.pptx"), shown());
        driver.tap("ll_csv");
        assertEquals(Arrays.asList("data.csv"), shown());
        driver.tap("ll_word");
        assertEquals(Arrays.asList("Letter.docx", "memo.doc"), shown());
    }

    @Test
    public void searchBoxFiltersByNameInAnyCase() {
        startHome(true);
        // Of the names, only REPORT.pdf contains "re" in any case.
        driver.type("edtSearch", "rE");
        assertEquals(Arrays.asList("REPORT.pdf"), shown());
        driver.tap("ll_excel");
        // Clearing the search keeps the Excel tab's filter.
        driver.type("edtSearch", "");
        assertEquals(Arrays.asList("Budget.xlsx", "old.xls"), shown());
    }

    @Test
    public void eachSortOptionReordersTheList() {
        File storage = Environment.getExternalStorageDirectory();
        // Opening a file stores minus the time it was opened, as NextActionCallback does.
        AppDriver.app().getSharedPreferences("AppDoc", Context.MODE_PRIVATE).edit()
                .putLong(new File(storage, "notes.txt").getPath(), -2000L)
                .putLong(new File(storage, "data.csv").getPath(), -1000L).apply();
        startHome(true);
        driver.tap("img_sort");
        driver.tap("rl_create_time");
        // Oldest first, as the comparator is coded.
        assertEquals(Arrays.asList("Slides.pptx", "REPORT.pdf", "old.xls", "notes.txt", "memo.doc", "Letter.docx",
                "deck.ppt", "data.csv", "Budget.xlsx"), shown());
        driver.tap("img_sort");
        driver.tap("rl_open_time");
        List<String> byOpening = shown();
        // The two opened files end the list, data.csv before notes.txt, and the seven files never
        // opened come first.
        assertEquals(Arrays.asList("data.csv", "notes.txt"), byOpening.subList(7, 9));
        driver.tap("img_sort");
        // Reopening the sort menu marks the choice currently in use.
        assertEquals(View.VISIBLE, driver.view("img_sort_open_time_select").getVisibility());
        driver.tap("rl_file_name");
        assertEquals(ALL, shown());
    }

    @Test
    public void sixthRowIsKeptForAnAdAndSortingStillReorders() {
        AppDriver.config("native_item", "true");
        startHome(true);
        List<String> rows = new ArrayList<>(ALL);
        // With "native_item" on, index 5 holds a null item for an ad.
        rows.add(5, "ad");
        assertEquals(rows, shown());
        driver.tap("img_sort");
        driver.tap("rl_create_time");
        // The ad keeps index 5 while the files around it are reordered.
        assertEquals(Arrays.asList("Slides.pptx", "REPORT.pdf", "old.xls", "notes.txt", "memo.doc", "ad", "Letter.docx",
                "deck.ppt", "data.csv", "Budget.xlsx"), shown());
    }

    @Test
    public void favouritesTabShowsOnlyBookmarkedFilesAndReloadsWhenOneIsRemoved() {
        startHome(true);
        // The first star belongs to the first row, Budget.xlsx.
        driver.tap("imgFavorite");
        driver.tap("rl_fav");
        assertEquals(Arrays.asList("Budget.xlsx"), shown());
        // Tab counts follow the favourites tab and count only bookmarked files.
        assertEquals("Excel (1)", text("tv_excel"));
        // Removing the bookmark on this tab sends "reload_list_all", which the list answers.
        driver.tap("imgFavorite");
        assertEquals(Arrays.asList(), shown());
        assertEquals(View.VISIBLE, driver.view("ll_emty").getVisibility());
        driver.tap("rl_home");
        assertEquals(ALL, shown());
    }

    @Test
    public void withoutAccessTheNoPermissionLayoutAndDialogShowUntilAccessIsGiven() {
        HomeScreenActivity home = (HomeScreenActivity) startHome(false);
        assertEquals(View.VISIBLE, driver.view("layout_no_per_2").getVisibility());
        assertTrue(driver.view("tv_allow").isShown());
        driver.tap("tv_allow");
        AppDriver.grantStorage(true);
        // The result is delivered directly after access is granted, and the list then loads all
        // nine documents.
        home.onActivityResult(1116, Activity.RESULT_OK, null);
        driver.settle();
        assertEquals(View.GONE, driver.view("layout_no_per_2").getVisibility());
        assertEquals("All files (9)", text("tv_all_file"));
    }

    @Test
    public void withoutAccessAndUihomeNoPermissionOnlyTheAccessDialogShowsUntilAccessIsGiven() {
        AppDriver.config("uihome_no_permission", "true");
        HomeScreenActivity home = (HomeScreenActivity) startHome(false);
        assertTrue(driver.view("tv_allow").isShown());
        // With this setting the home frame has no children while access is missing; only the
        // access dialog shows.
        assertEquals(0, ((android.view.ViewGroup) driver.view("home_frame")).getChildCount());
        driver.tap("tv_allow");
        // Tapping allow closes the dialog before any result arrives.
        assertEquals(false, home.accessDialog.isShowing());
        AppDriver.grantStorage(true);
        home.onActivityResult(1116, Activity.RESULT_OK, null);
        driver.settle();
        assertEquals(ALL, shown());
    }
}
