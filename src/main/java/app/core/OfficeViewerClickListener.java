/*
 * One click listener class serves every control of the office document viewer screen, and the mode
 * given at construction picks the action. The actions are delete, back, menu toggle, menu dismiss,
 * rename and bookmark toggle, and any other mode shares the file. Each action reads and writes the
 * viewer activity's public fields directly, such as its file path, menu views and bookmark flag.
 * Delete, rename and share close the drop-down after starting their dialog or chooser, by making
 * the menu INVISIBLE and its overlay GONE.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.OfficeViewerScreenActivity;

import java.io.File;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import data.BookmarkStore;
import app.docs.FileListFragment;
import app.util.FileUtils;

public final class OfficeViewerClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases in onClick; any other value shares the file.
     */
    public final int mode;
    public final OfficeViewerScreenActivity activity;

    public OfficeViewerClickListener(OfficeViewerScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        OfficeViewerScreenActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The trailing 2 goes to the delete dialog helper unchanged; the PDF screen passes
                // 1 to the same helper.
                FileUtils.showDeleteDialog(activity, new File(activity.filePath), 2);
                activity.menuLayout.setVisibility(View.INVISIBLE);
                activity.menuOverlay.setVisibility(View.GONE);
                return;
            case 1:
                // Opening the home screen before finishing happens when fromHome is set
                // (ViewerTimer sets it after its countdown) or when fileOutSource is exactly
                // "fileout", since matches needs the whole string to match. Otherwise the activity
                // only finishes and returns to whatever lies beneath it.
                if (activity.fromHome) {
                    activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                    activity.finish();
                } else if (activity.fileOutSource.matches("fileout")) {
                    activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                    activity.finish();
                } else {
                    activity.finish();
                }
                return;
            case 2:
                // The menu hides as INVISIBLE and the overlay as GONE.
                if (activity.menuLayout.getVisibility() == View.VISIBLE) {
                    activity.menuLayout.setVisibility(View.INVISIBLE);
                    activity.menuOverlay.setVisibility(View.GONE);
                    return;
                } else {
                    activity.menuLayout.setVisibility(View.VISIBLE);
                    activity.menuOverlay.setVisibility(View.VISIBLE);
                    return;
                }
            case 3:
                activity.menuLayout.setVisibility(View.INVISIBLE);
                // The clicked view itself, not menuOverlay, is set GONE, so whichever view carries
                // mode 3 removes itself along with the menu.
                view.setVisibility(View.GONE);
                return;
            case 4:
                // Rename receives the current file, the shared FileListFragment.allFiles list, the
                // extension derived from the path, and the screen code 2.
                FileUtils.showRenameDialog(activity, new File(activity.filePath), FileListFragment.allFiles, FileUtils.getDocumentExtension(activity.filePath), 2);
                activity.menuLayout.setVisibility(View.INVISIBLE);
                activity.menuOverlay.setVisibility(View.GONE);
                return;
            case 5:
                // The flag is re-read from BookmarkStore rather than taken from the field, so the
                // toggle flips the stored state. Stored true becomes false with the white
                // favourite icon, and stored false becomes true with the star icon.
                activity.isBookmarked = BookmarkStore.isBookmarked(activity, activity.filePath);
                if (activity.isBookmarked) {
                    activity.isBookmarked = false;
                    activity.bookmarkIcon.setImageResource(R.drawable.ic_icon_favorite_white);
                } else {
                    activity.isBookmarked = true;
                    activity.bookmarkIcon.setImageResource(R.drawable.ic_star_bookmark);
                }
                // The new value is saved before the broadcasts go out, so any receiver that reads
                // the store on reload sees it. The menu stays open for this action.
                BookmarkStore.setBookmarked(activity, activity.filePath, activity.isBookmarked);
                // Two local broadcasts follow, "send_data_to_activity" and "reload_list_all"; only
                // in-process receivers registered for those actions get them.
                Intent intent = new Intent("send_data_to_activity");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("reload_list_all"));
                return;
            default:
                // shareInProgress is set, and AppOpenManager.disableAppResumeWithActivity is
                // called for this class, before the app is left for the chooser.
                activity.shareInProgress = true;
                AppOpenManager.getInstance().disableAppResumeWithActivity(OfficeViewerScreenActivity.class);
                // FileProvider turns shareFile into a content URI under the given authority.
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // the provider's configuration exposes.
                Uri uriForFile = FileProvider.getUriForFile(activity, "com.alvador.xlsx.viewer.provider", activity.shareFile);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the content URI.
                shareIntent.setFlags(1);
                shareIntent.setType("application/excel");
                // The chooser goes through the activity's shareLauncher rather than startActivity,
                // so its result returns to the callback that launcher was registered with.
                activity.shareLauncher.launch(Intent.createChooser(shareIntent, "share.."));
                activity.menuLayout.setVisibility(View.INVISIBLE);
                activity.menuOverlay.setVisibility(View.GONE);
                return;
        }
    }
}
