/*
 * Robolectric tests for the PDF viewer, using three-page PDFs built with PDFBox and placed in the
 * storage root through AppDriver. The viewer is started three ways: from the Home list, through a
 * view intent aimed at SplashActivity, or directly with the "path", "isLock" and "fileOut" extras.
 * The page label reads "current/total". One driver per test keeps the screen stack and, in
 * driver.outside, the intents sent out of the app.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvador.xlsx.viewer.AppDriver;
import com.alvador.xlsx.viewer.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import data.BookmarkStore;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver and
     * stack.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void grant() {
        AppDriver.grantStorage(true);
    }

    /** A three-page PDF in the storage root, locked with password when one is given. */
    private static File pdf(String name, String password) throws Exception {
        File file = new File(Files.createTempDirectory("pdf").toFile(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) doc.addPage(new PDPage());
            // Owner and user passwords differ; the viewer must accept the user password, which the
            // test passes in.
            if (password != null) doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            doc.save(file);
        }
        // An empty folder places the file in the storage root; the returned File is where the app
        // finds it, so later checks use it rather than the temp file.
        return AppDriver.putFile(file, "");
    }

    /**
     * Direct start as a list-opened file; callers override "isLock" to true to make the viewer ask
     * for a password at once.
     */
    private static Intent viewer(File file) {
        return new Intent(AppDriver.app(), PDFViewActivity.class).putExtra("path", file.getPath())
                .putExtra("isLock", false).putExtra("fileOut", "fileapp");
    }

    private static Intent viewIntent(File file) {
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setComponent(new ComponentName(AppDriver.app(), SplashActivity.class));
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    @Test
    public void opensFromTheListWithItsNameAndPageAndScrollingMovesThePage() throws Exception {
        pdf("report.pdf", null);
        driver.start(new Intent(AppDriver.app(), HomeScreenActivity.class));
        // Waits up to ten seconds, in 100 ms steps, for the scan to show a row.
        for (int i = 0; i < 100 && driver.top().findViewById(R.id.my_main) == null; i++) driver.waitMs(100);
        driver.tap("my_main");
        assertEquals(PDFViewActivity.class, driver.top().getClass());
        assertEquals("report.pdf", text("tv_name"));
        assertEquals("1/3", text("tv_page"));
        // Scrolling by one view height moves the label from page 1 to page 2.
        driver.scroll("pdfView", driver.view("pdfView").getHeight());
        assertEquals("2/3", text("tv_page"));
        // Opened from the list, back just closes the viewer.
        driver.back();
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
        // Back finished the viewer instead of leaving it under Home, so only Home remains on the
        // stack.
        assertEquals(1, driver.stack.size());
    }

    @Test
    public void viewIntentOpensThePdfWithoutMenuAndBackGoesHome() throws Exception {
        File file = pdf("report.pdf", null);
        driver.start(viewIntent(file));
        assertEquals(PDFViewActivity.class, driver.top().getClass());
        assertEquals("1/3", text("tv_page"));
        assertEquals(View.GONE, driver.view("view_menu").getVisibility());
        driver.back();
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }

    @Test
    public void lockedPdfAsksForThePasswordAndOpensOnlyWithTheRightOne() throws Exception {
        driver.start(viewIntent(pdf("secret.pdf", "pass123")));
        // A locked file opened from outside asks for its password before showing any page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EditText password = (EditText) driver.view("edt_password");
        driver.tap("eye_pass");
        // The eye button removes the masking transformation, so the typed text is readable.
        assertNull(password.getTransformationMethod());
        driver.type("edt_password", "wrong");
        driver.tap("btn_confirm");
        assertEquals(AppDriver.app().getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        // A wrong password clears the field and keeps the dialog open, while the page label stays
        // empty because nothing was rendered.
        assertEquals("", password.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text("tv_page"));
        driver.type("edt_password", "pass123");
        driver.tap("btn_confirm");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1/3", text("tv_page"));
    }

    @Test
    public void cancellingThePasswordClosesTheViewer() throws Exception {
        driver.start(viewer(pdf("secret.pdf", "pass123")).putExtra("isLock", true));
        driver.tap("btn_cancel");
        // Cancelling finishes the only screen, leaving the stack empty.
        assertNull(driver.top());
    }

    @Test
    public void menuBookmarksRenamesSharesAndDeletesTheFile() throws Exception {
        File file = pdf("report.pdf", null);
        driver.start(viewer(file));
        driver.tap("view_menu");
        assertEquals(View.VISIBLE, driver.view("drop_menu").getVisibility());
        // Tapping the page area closes an open drop menu.
        driver.tap("v_view_excel");
        assertEquals(View.INVISIBLE, driver.view("drop_menu").getVisibility());
        driver.tap("ll_menu_bookmark");
        assertTrue(BookmarkStore.isBookmarked(AppDriver.app(), file.getPath()));

        driver.tap("ll_menu_rename");
        driver.type("edt_rename", "renamed");
        driver.tap("agree_rename");
        File renamed = new File(file.getParentFile(), "renamed.pdf");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        assertEquals("renamed.pdf", text("tv_name"));

        driver.tap("ll_menu_share");
        // Share starts a chooser outside the app; inside it is a multi-send of the PDF type
        // holding the renamed file.
        Intent send = driver.outside.get(driver.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("application/pdf", send.getType());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(streams.get(0).getPath().endsWith("/renamed.pdf"));

        driver.tap("ll_menu_delete");
        driver.tap("delete");
        assertFalse(renamed.exists());
        // Deleting finishes the viewer, which was the only screen.
        assertNull(driver.top());
    }

    @Test
    public void afterThreeMinutesBackGoesHomeInsteadOfClosing() throws Exception {
        driver.start(viewer(pdf("report.pdf", null)));
        // 180000 ms is three minutes on screen.
        driver.waitMs(180_000);
        driver.tap("btnBack");
        assertEquals(HomeScreenActivity.class, driver.top().getClass());
    }
}
