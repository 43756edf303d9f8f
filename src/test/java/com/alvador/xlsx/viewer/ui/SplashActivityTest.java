/*
 * Robolectric tests that start SplashActivity through AppDriver and check which activity ends up
 * on top and what state the start left behind. A launcher intent should lead to the language
 * screen and bump an open counter in shared preferences. A VIEW intent should route a file by its
 * extension to the matching viewer, pass its path as the "path" extra and add it to the
 * recent-files set. A content URI should first be copied under the app's files directory. Each
 * test builds its own AppDriver, and splash() points every intent at SplashActivity.
 */
package com.alvador.xlsx.viewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvador.xlsx.viewer.AppDriver;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * setComponent returns the same intent, so the caller's action, category and data are kept
     * while delivery is made explicit to SplashActivity.
     */
    private static Intent splash(Intent intent) {
        return intent.setComponent(new ComponentName(AppDriver.app(), SplashActivity.class));
    }

    @Test
    public void launcherStartGoesOnToLanguageChoiceAndCountsTheOpen() {
        AppDriver driver = new AppDriver();
        driver.start(splash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        assertEquals(LanguageStartActivity.class, driver.top().getClass());
        // The default of 0 means a missing key fails the check, so exactly one launcher start must
        // have stored 1.
        assertEquals(1, AppDriver.app().getSharedPreferences("CountOpenSplash", Context.MODE_PRIVATE).getLong("splashOpen", 0));
    }

    @Test
    public void viewIntentOpensTheFileInItsViewerAndRecordsIt() throws Exception {
        File text = new File(Files.createTempDirectory("docs").toFile(), "notes.txt");
        Files.write(text.toPath(), "hello".getBytes());
        AppDriver driver = new AppDriver();
        driver.start(splash(new Intent(Intent.ACTION_VIEW, Uri.fromFile(text))));
        assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
        assertEquals(text.getAbsolutePath(), driver.top().getIntent().getStringExtra("path"));
        // getStringSet has a null default here, so if nothing was recorded, contains throws and
        // the test fails rather than passing quietly.
        assertTrue(AppDriver.app().getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
                .getStringSet("KeyPathRecent", null).contains(text.getAbsolutePath()));
    }

    @Test
    public void pdfWithAnUpperCaseExtensionOpensInThePdfViewer() throws Exception {
        // The upper-case ".PDF" name checks that extension matching ignores case.
        File scan = new File(Files.createTempDirectory("scans").toFile(), "SCAN.PDF");
        // PDFBox writes a real one-page PDF, so the viewer gets a valid file and not just a
        // matching name.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(scan);
        }
        AppDriver driver = new AppDriver();
        driver.start(splash(new Intent(Intent.ACTION_VIEW, Uri.fromFile(scan))));
        assertEquals(PDFViewActivity.class, driver.top().getClass());
        // The default of true means this passes only when "isLock" is present and explicitly
        // false.
        assertFalse(driver.top().getIntent().getBooleanExtra("isLock", true));
    }

    @Test
    public void contentUriIsCopiedIntoTheAppAndOpened() throws Exception {
        AppDriver driver = new AppDriver();
        File source = new File(Files.createTempDirectory("shared").toFile(), "minutes.txt");
        Files.write(source.toPath(), "agenda".getBytes());
        File stored = AppDriver.putFile(source, "Download");
        // getUriForFile throws IllegalArgumentException if the file is outside the paths declared
        // for that provider authority, so the stored file must sit under one of them.
        Uri uri = FileProvider.getUriForFile(AppDriver.app(), "com.alvador.xlsx.viewer.provider", stored);
        driver.start(splash(new Intent(Intent.ACTION_VIEW, uri)));
        File copy = new File(driver.top().getIntent().getStringExtra("path"));
        assertEquals(OfficeViewerScreenActivity.class, driver.top().getClass());
        assertEquals("minutes.txt", copy.getName());
        // The opened file must be a private copy under getFilesDir that keeps the display name and
        // the bytes, not the shared source.
        assertTrue(copy.getPath().startsWith(AppDriver.app().getFilesDir().getPath()));
        assertEquals("agenda", new String(Files.readAllBytes(copy.toPath())));
    }
}
