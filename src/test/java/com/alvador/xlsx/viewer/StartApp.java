/*
 * Drives the app end to end from system properties. Files and settings are staged through
 * AppDriver, the splash screen is launched with a launcher or a view intent, and then a
 * semicolon-separated script is replayed against one AppDriver. After each step report prints the
 * driver's description and can save a screenshot.
 */
package com.alvador.xlsx.viewer;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.alvador.xlsx.viewer.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app under Robolectric as a user would. Read from
 * system properties: app.storage (a folder whose files are copied into the external storage
 * root), app.file (a file to open with ACTION_VIEW), app.grant (storage access, default true),
 * app.config (remote config "key=value,..."), app.steps ("tap:id;type:id=text;back;background;launch;wait:ms"; background: the
 * app is sent to the background and brought back; launch: started again from the launcher),
 * app.shots (a folder for a PNG of the screen after each step).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        String storage = System.getProperty("app.storage", "");
        if (!storage.isEmpty()) {
            File[] files = new File(storage).listFiles();
            // Only plain files at the top level are copied and subfolders are skipped; listFiles
            // gives null when the path is not a folder.
            if (files != null) for (File file : files) if (file.isFile()) AppDriver.putFile(file, "");
        }
        AppDriver.grantStorage(Boolean.parseBoolean(System.getProperty("app.grant", "true")));
        // The split is at the first '=', so "a=b=c" gives key "a" and value "b=c". Entries without
        // '=' are skipped, including the single empty entry from an unset property.
        for (String entry : System.getProperty("app.config", "").split(",")) {
            if (entry.contains("=")) AppDriver.config(entry.substring(0, entry.indexOf('=')).trim(), entry.substring(entry.indexOf('=') + 1).trim());
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String file = System.getProperty("app.file", "");
        if (!file.isEmpty()) {
            // The view intent points at the copy in the Download folder, not at the given path.
            File copy = AppDriver.putFile(new File(file), "Download");
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(copy));
        }
        // The component is set explicitly so that both the launcher intent and the view intent
        // reach SplashActivity.
        intent.setComponent(new ComponentName(AppDriver.app(), SplashActivity.class));
        AppDriver driver = new AppDriver();
        driver.launchOnly(intent);
        // Launch and start are both reported as step 0: once before pending work runs and once
        // after settle.
        report(driver, 0, "launch");
        driver.settle();
        report(driver, 0, "start");
        String[] steps = System.getProperty("app.steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (step.isEmpty()) continue;
            if (step.equals("back")) {
                driver.back();
            } else if (step.equals("launch")) {
                driver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(AppDriver.app(), SplashActivity.class)));
            } else if (step.equals("background")) {
                driver.backgroundAndReturn();
            } else if (step.startsWith("tap:")) {
                driver.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                // The limit of 2 lets the text contain '='. "type:id" with no '=' types an empty
                // string.
                String[] parts = step.substring(5).split("=", 2);
                driver.type(parts[0], parts.length > 1 ? parts[1] : "");
            } else if (step.startsWith("scroll:")) {
                // The form is "scroll:id=n", so "scroll:list=300" scrolls "list" by 300. Without
                // '=' the substring call throws.
                driver.scroll(step.substring(7, step.indexOf('=')), Integer.parseInt(step.substring(step.indexOf('=') + 1)));
            } else if (step.startsWith("wait:")) {
                driver.waitMs(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            // Steps are numbered by position in the script, so skipped empty entries leave gaps:
            // "back;;tap:x" reports 1 and 3.
            report(driver, i + 1, step);
        }
    }

    private static void report(AppDriver driver, int index, String step) throws Exception {
        System.out.println("== step " + index + ": " + step);
        System.out.print(driver.describe());
        String shots = System.getProperty("app.shots", "");
        if (shots.isEmpty() || driver.top() == null) return;
        View root = driver.top().getWindow().getDecorView();
        // A decor view with zero width has not been laid out, and a bitmap of size 0 cannot be
        // created.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog has a window of its own that is not drawn with the activity's decor view, so it
        // is painted over the screen, centred.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        new File(shots).mkdirs();
        // The name is padded to two digits, so both reports numbered 0 write step-00.png and the
        // second replaces the first.
        try (FileOutputStream out = new FileOutputStream(new File(shots, String.format("step-%02d.png", index)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
