/*
 * A runnable for the office viewer screen. Modes 0 and 1 both send the same action code to
 * officeView with no argument, and any other mode performs the viewer's start-up. Start-up fills
 * in the intent, a new DBService, the file path (taken from the "url" extra when empty), the
 * extension and currentFilePath, then calls initViewer. Exceptions in either phase are logged and
 * swallowed, and initViewer still runs after a failure in the path step.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.alvador.xlsx.viewer.ui.OfficeViewerScreenActivity;
import com.sysafen.allreader.allofficefilereader.officereader.database.DBService;

import java.io.File;

import app.di.definitions.MessageBuilder;

public final class OfficeViewerInitTask implements Runnable {
    public final int mode;
    public final OfficeViewerScreenActivity activity;

    public OfficeViewerInitTask(OfficeViewerScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        OfficeViewerScreenActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.officeView.actionEvent(536870942, null);
                return;
            case 1:
                activity.officeView.actionEvent(536870942, null);
                return;
            default:
                activity.intent = activity.getIntent();
                activity.dbService = new DBService(activity.getApplicationContext());
                // The extension is reset first, so a failure below leaves it null rather than a
                // stale value.
                activity.fileExtension = null;
                try {
                    if (TextUtils.isEmpty(activity.filePath)) {
                        activity.filePath = activity.getIntent().getStringExtra("url");
                    }
                    // If filePath is still null after the fallback, new File throws
                    // NullPointerException, and the catch below logs it.
                    Uri uri = Uri.fromFile(new File(activity.filePath));
                    if (uri.getScheme().equals("content")) {
                        activity.fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                    } else {
                        // getFileExtensionFromUrl reads the extension from the file URL, so a path
                        // ending in report.xlsx yields "xlsx".
                        activity.fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                    }
                    // currentFilePath changes only when every step above has succeeded.
                    activity.currentFilePath = activity.filePath;
                    Log.d("AppActivity", "onCreate: File Uri:" + activity.currentFilePath);
                    Log.d("AppActivity", "onCreate: File Mime Type:" + activity.fileExtension);
                    Log.d("AppActivity", "onCreate: File Name" + null);
                } catch (Exception e) {
                    Log.d("File Error", e.toString());
                }
                StringBuilder logMessage = new StringBuilder("init: filePath");
                MessageBuilder.logWithTag(logMessage, activity.currentFilePath, "AppActivity");
                try {
                    // initViewer runs with whatever filePath and extension the step above left;
                    // its exceptions are logged under the same tag.
                    activity.initViewer();
                    return;
                } catch (Exception exception) {
                    Log.e("AppActivity", "Exception:", exception);
                    return;
                }
        }
    }
}
