/*
 * Exercises the actions on the home list's rows against real files: opening, renaming, deleting,
 * sharing and bookmarking, on home and on the search screen. home stages a one-page PDF and a
 * small Word document, plus any extras, into external storage, grants access and starts
 * HomeScreenActivity. Rows are found by their visible name, clicked through their child views, and
 * the driver is settled after each tap so that popups, dialogs and new activities exist before the
 * checks.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FileListAdapter;
import app.model.FileItem;
import data.BookmarkStore;

/** The file actions of the home list's rows: open, options menu (rename, delete, share, bookmark) and the star. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The pdf and docx fields hold the copies in storage once home has run, not the temporary
     * originals.
     */
    private File pdf;
    private File docx;
    private android.app.Activity home;

    /** Home with report.pdf in the storage root and Docs/letter.docx, plus any extra files. */
    private void home(File... extra) throws Exception {
        // Real documents are written so that the viewers opened from a row get valid content.
        File dir = Files.createTempDirectory("docs").toFile();
        pdf = new File(dir, "report.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        docx = new File(dir, "letter.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Hello");
            doc.write(out);
        }
        // putFile returns where the copy landed, and later checks on existence and paths rely on
        // that location.
        pdf = AppDriver.putFile(pdf, "");
        docx = AppDriver.putFile(docx, "Docs");
        for (File file : extra) AppDriver.putFile(file, "");
        AppDriver.grantStorage(true);
        home = driver.start(new Intent(AppDriver.app(), HomeScreenActivity.class));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // The adapter's items can hold null entries, which are skipped so that only file names are
        // returned.
        for (FileItem item : ((FileListAdapter) ((RecyclerView) home.findViewById(R.id.rcl_all_file)).getAdapter()).items) {
            if (item != null) names.add(new File(item.path).getName());
        }
        return names;
    }

    /** The row that shows the file name, on home or the search screen. */
    private View row(String name) {
        // The search screen keeps its own list under the same id, so the list is taken from
        // whichever of the two screens is on top.
        RecyclerView list = (RecyclerView) (driver.top() instanceof SearchActivity ? driver.top() : home).findViewById(R.id.rcl_all_file);
        // Only rows currently laid out as children are searched; when the name is absent, the
        // failure message includes the driver's description.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tvName);
            if (text != null && text.getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + driver.describe());
    }

    /** Taps the view with this id in the row that shows the file name. */
    private void tapInRow(String name, int id) {
        row(name).findViewById(id).performClick();
        driver.settle();
    }

    /** Opens the row's menu and checks that it is centred on the menu button, then closes it. */
    private void assertMenuCentredOnItsButton(String name) {
        tapInRow(name, R.id.menu);
        View button = row(name).findViewById(R.id.menu);
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        View menu = AppDriver.popup().getContentView();
        // Measuring with no constraints gives the menu's natural width. The popup's x is expected
        // to be the button's left edge less half of the extra width: a button at 600 that is 48
        // wide and a menu 248 wide give 600 - 200/2 = 500.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menu.measure(unspecified, unspecified);
        assertTrue(menu.getMeasuredWidth() > button.getWidth());
        assertEquals(location[0] - (menu.getMeasuredWidth() - button.getWidth()) / 2,
                ((WindowManager.LayoutParams) menu.getRootView().getLayoutParams()).x);
        // Tapping inside the menu must dismiss it.
        driver.tap("view_menu");
        assertNull(AppDriver.popup());
    }

    private void menu(String name, String item) {
        tapInRow(name, R.id.menu);
        driver.tap(item);
        // Each menu item must close the popup once it has been chosen.
        assertNull(AppDriver.popup());
    }

    private static File pdfFile(File dir, String name, String userPassword) throws Exception {
        File file = new File(dir, name);
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            // The owner password is fixed and the user password comes from the caller. An empty
            // user password still produces an encrypted file.
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", userPassword, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(file);
        }
        return file;
    }

    @Test
    public void rowTapOpensPdfInThePdfViewerAndOtherFilesInTheOfficeViewer() throws Exception {
        home();
        tapInRow("report.pdf", R.id.my_main);
        assertEquals(PDFViewActivity.class, driver.top().getClass());
        assertEquals(pdf.getAbsolutePath(), driver.top().getIntent().getStringExtra("path"));
        // The default of true means a missing extra fails this check; a plain PDF must open
        // unlocked.
        assertFalse(driver.top().getIntent().getBooleanExtra("isLock", true));
        // Opening adds the absolute path to the recent set kept in the "AppDoc" preferences.
        assertTrue(AppDriver.app().getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
                .getStringSet("KeyPathRecent", null).contains(pdf.getAbsolutePath()));
        // Going back returns to home, so the second row can be found.
        driver.back();
        tapInRow("letter.docx", R.id.my_main);
        assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
        assertEquals(docx.getAbsolutePath(), driver.top().getIntent().getStringExtra("path"));
    }

    @Test
    public void encryptedAndUnreadablePdfsOpenLocked() throws Exception {
        File dir = Files.createTempDirectory("more").toFile();
        File broken = new File(dir, "broken.pdf");
        Files.write(broken.toPath(), "not a pdf".getBytes());
        home(pdfFile(dir, "owner.pdf", ""), broken);
        for (String name : Arrays.asList("owner.pdf", "broken.pdf")) {
            tapInRow(name, R.id.my_main);
            // The default here is false, so only an explicit lock passes. The name is the failure
            // message, showing which file failed.
            assertTrue(name, driver.top().getIntent().getBooleanExtra("isLock", false));
        }
    }

    @Test
    public void renameToANewNameRenamesTheFileAndTheListShowsIt() throws Exception {
        home();
        menu("letter.docx", "ll_menu_rename");
        // The field is pre-filled with the name without its extension, and the rename keeps
        // ".docx".
        assertEquals("letter", ((TextView) driver.view("edt_rename")).getText().toString());
        driver.type("edt_rename", "Minutes");
        driver.tap("agree_rename");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(docx.exists());
        assertTrue(new File(docx.getParentFile(), "Minutes.docx").exists());
        assertEquals(Arrays.asList("Minutes.docx", "report.pdf"), sorted(names()));
    }

    @Test
    public void renameRefusesAnEmptyOrExistingName() throws Exception {
        home();
        menu("letter.docx", "ll_menu_rename");
        // A name made only of spaces counts as empty.
        driver.type("edt_rename", "  ");
        driver.tap("agree_rename");
        assertEquals(AppDriver.app().getString(R.string.Empty_name), ShadowToast.getTextOfLatestToast());
        // "REPORT" differs from report.pdf's base name only in case and is refused. The dialog
        // stays open, and the file and the list are unchanged.
        driver.type("edt_rename", "REPORT");
        driver.tap("agree_rename");
        assertEquals(AppDriver.app().getString(R.string.Invalid_name), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(docx.exists());
        assertEquals(sorted(Arrays.asList("letter.docx", "report.pdf")), sorted(names()));
    }

    @Test
    public void deleteRemovesTheFileAndItsBookmarkOnlyAfterConfirming() throws Exception {
        home();
        // The file is bookmarked first, so the check that deletion also removes the bookmark means
        // something.
        tapInRow("report.pdf", R.id.imgFavorite);
        menu("report.pdf", "ll_menu_delete");
        // Cancelling leaves the file in place, and the menu can then be used again for the real
        // delete.
        driver.tap("cancel_delete");
        assertTrue(pdf.exists());
        menu("report.pdf", "ll_menu_delete");
        driver.tap("delete");
        assertFalse(pdf.exists());
        assertFalse(BookmarkStore.isBookmarked(AppDriver.app(), pdf.getAbsolutePath()));
        assertEquals(AppDriver.app().getString(R.string.Successfully_deleted), ShadowToast.getTextOfLatestToast());
        // The list refreshes without the deleted row.
        assertEquals(Arrays.asList("letter.docx"), names());
    }

    @Test
    public void rowMenusOpenCentredOnTheirButtonOnHomeAndSearch() throws Exception {
        home();
        assertMenuCentredOnItsButton("report.pdf");
        driver.tap("iv_search");
        assertMenuCentredOnItsButton("report.pdf");
    }

    @Test
    public void shareStartsAChooserWithTheFilesContentUri() throws Exception {
        // A .pptx extra shows a second MIME type being chosen by extension.
        File deck = new File(Files.createTempDirectory("slides").toFile(), "deck.pptx");
        Files.write(deck.toPath(), "slides".getBytes());
        home(deck);
        menu("report.pdf", "ll_menu_share");
        // outside records intents sent to other apps, and the last one is the chooser.
        Intent chooser = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI from the app's provider, under an "external" path,
        // never as a file URI.
        assertEquals(Arrays.asList(Uri.parse("content://com.alvador.xlsx.viewer.provider/external/report.pdf")), uris);
        menu("deck.pptx", "ll_menu_share");
        send = driver.outside.get(driver.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // The .pptx file is shared with the older PowerPoint type.
        assertEquals("application/vnd.ms-powerpoint", send.getType());
    }

    @Test
    public void starAndMenuBookmarkToggleTheBookmarkAndTheFavouritesTabFollows() throws Exception {
        home();
        tapInRow("report.pdf", R.id.imgFavorite);
        assertTrue(BookmarkStore.isBookmarked(AppDriver.app(), pdf.getAbsolutePath()));
        driver.tap("rl_fav");
        // The favourites tab lists only the starred file, and removing the bookmark through the
        // menu empties it at once.
        assertEquals(Arrays.asList("report.pdf"), names());
        menu("report.pdf", "ll_menu_bookmark");
        assertFalse(BookmarkStore.isBookmarked(AppDriver.app(), pdf.getAbsolutePath()));
        assertEquals(Arrays.asList(), names());
    }

    @Test
    public void searchRowsOpenTheirFileAndTheirMenuSharesBookmarksAndClosesAgain() throws Exception {
        home();
        driver.tap("iv_search");
        SearchActivity search = (SearchActivity) driver.top();
        tapInRow("report.pdf", R.id.menu);
        // The ad container is hidden while a row menu is open and shown again once an item is
        // chosen.
        assertEquals(View.INVISIBLE, search.adContainer.getVisibility());
        driver.tap("ll_menu_bookmark");
        assertTrue(BookmarkStore.isBookmarked(AppDriver.app(), pdf.getAbsolutePath()));
        assertEquals(View.VISIBLE, search.adContainer.getVisibility());
        menu("report.pdf", "ll_menu_share");
        Intent send = driver.outside.get(driver.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Uri.parse("content://com.alvador.xlsx.viewer.provider/external/report.pdf")),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        tapInRow("report.pdf", R.id.imgFavorite);
        assertFalse(BookmarkStore.isBookmarked(AppDriver.app(), pdf.getAbsolutePath()));
        // Deleting from the search screen leaves the other rows usable; opening report.pdf
        // afterwards still reaches the PDF viewer.
        menu("letter.docx", "ll_menu_delete");
        driver.tap("delete");
        assertFalse(docx.exists());
        tapInRow("report.pdf", R.id.my_main);
        assertEquals(PDFViewActivity.class, driver.top().getClass());
    }

    private static List<String> sorted(List<String> names) {
        // Sorting a copy leaves the caller's list unchanged.
        List<String> copy = new ArrayList<>(names);
        java.util.Collections.sort(copy);
        return copy;
    }
}
