/*
 * Robolectric tests drive the document viewer through AppDriver. Each test writes a real file with
 * Apache POI or plain bytes, then starts the viewer in one of two ways: through a view intent
 * aimed at SplashActivity, or directly with the "path" and "fileout" extras. It then checks the
 * rendered text and named views. A "fileapp" value marks a file opened from the app's own list,
 * which shows the menu; the splash route and the "fileout" value behave as opened from outside,
 * where back goes home.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import data.BookmarkStore;

@RunWith(RobolectricTestRunner.class)
public class OfficeViewerScreenActivityTest {

    /**
     * Every test needs storage access already granted, so the viewer and the list screen read
     * files without going through the permission flow.
     */
    @Before
    public void grantStorage() {
        AppDriver.grantStorage(true);
    }

    /** Writes a small document of the name's kind and returns it. */
    private static File document(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // The suffix picks the format, and the text written in each branch is the fragment
            // viewIntentOpensEachKindAndShowsItsContent expects, so changing one means changing
            // the expected text there too.
            if (name.endsWith(".docx")) {
                XWPFDocument doc = new XWPFDocument();
                doc.createParagraph().createRun().setText("Quarterly report");
                doc.write(out);
            } else if (name.endsWith(".xlsx")) {
                XSSFWorkbook book = new XSSFWorkbook();
                XSSFSheet sheet = book.createSheet("Sales");
                sheet.createRow(0).createCell(0).setCellValue("Apples");
                // Row 0 holds a text cell and a number; the viewer is expected to print them
                // tab-separated under the sheet name, as "Sales\nApples\t42".
                sheet.getRow(0).createCell(1).setCellValue(42);
                book.write(out);
            } else if (name.endsWith(".pptx")) {
                XMLSlideShow show = new XMLSlideShow();
                show.createSlide().createTextBox().setText("Slide one");
                show.write(out);
            } else if (name.endsWith(".csv")) {
                // Comma-separated text that the viewer is expected to show with tabs, as
                // "name\tscore\nAda\t9".
                out.write("name,score\nAda,9\n".getBytes());
            } else {
                // Any other suffix, such as .txt, gets plain bytes shown as they are.
                out.write("plain notes".getBytes());
            }
        }
        return file;
    }

    /**
     * Starts the viewer directly, skipping the splash route; "fileout" tells it where the file
     * came from.
     */
    private static Intent viewer(File file, String fileout) {
        return new Intent(AppDriver.app(), OfficeViewerScreenActivity.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("fileout", fileout);
    }

    /**
     * The viewer's rendered text; an empty string means nothing was loaded.
     */
    private static String shown(AppDriver driver) {
        return ((OfficeViewerScreenActivity) driver.top()).officeView.textView.getText().toString();
    }

    @Test
    public void viewIntentOpensEachKindAndShowsItsContent() throws Exception {
        File dir = Files.createTempDirectory("docs").toFile();
        // Each pair is a file name and a fragment that must appear in the rendered text; checking
        // containment lets extra surrounding text pass.
        String[][] cases = {{"report.docx", "Quarterly report"}, {"sales.xlsx", "Sales\nApples\t42"},
                {"deck.pptx", "Slide one"}, {"notes.txt", "plain notes"}, {"table.csv", "name\tscore\nAda\t9"}};
        for (String[] c : cases) {
            // A fresh driver per case, so each screen stack starts from the splash screen alone.
            AppDriver driver = new AppDriver();
            // ACTION_VIEW with a file URI aimed at SplashActivity stands for another app opening
            // the file; the splash screen must forward straight to the viewer.
            driver.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(document(dir, c[0])))
                    .setComponent(new ComponentName(AppDriver.app(), SplashActivity.class)));
            assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
            assertTrue(c[0] + ": " + shown(driver), shown(driver).contains(c[1]));
            // The title shows the bare file name with its suffix.
            assertEquals(c[0], ((TextView) driver.view("tv_name")).getText().toString());
            // Opened from outside the app: no menu.
            assertEquals(View.GONE, driver.view("view_menu").getVisibility());
        }
    }

    @Test
    public void listRowOpensTheFileWithItsMenuAndBackReturnsToTheList() throws Exception {
        // The file goes into the Download folder of the storage the app scans, so the search list
        // can find it.
        AppDriver.putFile(document(Files.createTempDirectory("docs").toFile(), "report.docx"), "Download");
        AppDriver driver = new AppDriver();
        driver.start(new Intent(AppDriver.app(), SearchActivity.class));
        // onCreate empties the lists after starting the scan, so a fast scan is lost; a reload scans again.
        LocalBroadcastManager.getInstance(driver.top()).sendBroadcast(new Intent("reload_list_all"));
        // Settles up to 200 times until a row with id my_main appears, so a slow scan does not
        // fail the test; if it never appears, the tap below fails.
        for (int i = 0; i < 200 && driver.top().findViewById(R.id.my_main) == null; i++) driver.settle();
        driver.tap("my_main");
        assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
        assertTrue(shown(driver).contains("Quarterly report"));
        assertEquals(View.VISIBLE, driver.view("view_menu").getVisibility());
        driver.tap("btnBack");
        assertEquals(SearchActivity.class, driver.top().getClass());
    }

    @Test
    public void menuBookmarksRenamesSharesAndDeletesTheFile() throws Exception {
        File file = AppDriver.putFile(document(Files.createTempDirectory("docs").toFile(), "sales.xlsx"), "Download");
        AppDriver driver = new AppDriver();
        // With "fileapp" the viewer counts as opened from the list, so the menu is available.
        OfficeViewerScreenActivity activity = (OfficeViewerScreenActivity) driver.start(viewer(file, "fileapp"));

        driver.tap("view_menu");
        assertEquals(View.VISIBLE, driver.view("drop_menu").getVisibility());
        // Each tap on the bookmark item toggles the stored state, so the second tap below clears
        // it.
        driver.tap("ll_menu_bookmark");
        assertTrue(BookmarkStore.isBookmarked(activity, file.getAbsolutePath()));
        // The star icon is checked by the resource its drawable was created from.
        assertEquals(R.drawable.ic_star_bookmark, shadowOf(activity.bookmarkIcon.getDrawable()).getCreatedFromResId());
        driver.tap("ll_menu_bookmark");
        assertFalse(BookmarkStore.isBookmarked(activity, file.getAbsolutePath()));

        driver.tap("view_menu");
        driver.tap("ll_menu_rename");
        // Choosing rename hides the drop menu as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, driver.view("drop_menu").getVisibility());
        // Only the base name is typed; the viewer keeps the .xlsx suffix, giving totals.xlsx.
        driver.type("edt_rename", "totals");
        driver.tap("agree_rename");
        File renamed = new File(file.getParentFile(), "totals.xlsx");
        assertTrue(renamed.exists() && !file.exists());
        assertEquals("totals.xlsx", ((TextView) driver.view("tv_name")).getText().toString());

        // Share and delete act on the renamed file.
        driver.tap("view_menu");
        driver.tap("ll_menu_share");
        // Sharing starts a chooser for a result; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/totals.xlsx"));
        assertTrue(activity.shareInProgress);

        driver.tap("view_menu");
        driver.tap("ll_menu_delete");
        // Delete asks for confirmation first; the "delete" button removes the file and closes the
        // viewer.
        driver.tap("delete");
        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesHomeWhenOpenedFromOutsideOrAfterThreeMinutes() throws Exception {
        File file = document(Files.createTempDirectory("docs").toFile(), "notes.txt");
        AppDriver driver = new AppDriver();
        driver.start(viewer(file, "fileout"));
        // Started with "fileout", back leads to Home instead of the list.
        driver.back();
        assertEquals(HomeScreenActivity.class, driver.top().getClass());

        AppDriver listed = new AppDriver();
        listed.start(viewer(file, "fileapp"));
        // After 180000 ms, three minutes on screen, even a list-opened viewer goes home on back.
        listed.waitMs(180_000);
        listed.tap("btnBack");
        assertEquals(HomeScreenActivity.class, listed.top().getClass());
    }

    @Test
    public void unreadableOrMissingFileShowsTheScreenWithoutContent() throws Exception {
        File dir = Files.createTempDirectory("docs").toFile();
        File broken = new File(dir, "broken.docx");
        // Bytes that are not a zip make the docx unreadable, and gone.txt is never written, so the
        // loop covers a corrupt file and a missing one.
        Files.write(broken.toPath(), "not a zip".getBytes());
        for (File file : new File[]{broken, new File(dir, "gone.txt")}) {
            AppDriver driver = new AppDriver();
            driver.start(viewer(file, "fileapp"));
            assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
            // Neither case closes the screen: the text stays empty while the title still shows the
            // name.
            assertEquals("", shown(driver));
            assertEquals(file.getName(), ((TextView) driver.view("tv_name")).getText().toString());
        }
    }
}
