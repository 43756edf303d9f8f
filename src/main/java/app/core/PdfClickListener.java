/*
 * One click listener class serves the PDF viewer screen's controls, and the constructor's mode
 * picks the action. The actions are closing after the password dialog, menu toggle, menu dismiss,
 * rename, bookmark toggle, share and delete, with back navigation for any other value. It takes
 * the file path from the static PDFViewActivity.filePath and uses instance fields for the menu
 * views and bookmark state. Rename, share and delete close the drop-down by making dropMenu
 * INVISIBLE and excelView GONE.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.PDFViewActivity;

import java.io.File;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import data.BookmarkStore;
import app.docs.FileListFragment;
import app.util.FileUtils;

public final class PdfClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 select a case; any other value falls through to back navigation.
     */
    public final int mode;
    public final PDFViewActivity activity;

    public PdfClickListener(PDFViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PDFViewActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Dismissing first keeps the dialog's window from being left attached to the
                // activity as it finishes.
                activity.passwordDialog.dismiss();
                activity.finish();
                return;
            case 1:
                // excelView serves as the overlay paired with dropMenu.
                if (activity.dropMenu.getVisibility() == View.VISIBLE) {
                    activity.dropMenu.setVisibility(View.INVISIBLE);
                    activity.excelView.setVisibility(View.GONE);
                    return;
                } else {
                    activity.dropMenu.setVisibility(View.VISIBLE);
                    activity.excelView.setVisibility(View.VISIBLE);
                    return;
                }
            case 2:
                activity.dropMenu.setVisibility(View.INVISIBLE);
                // The clicked view itself is set GONE, so the view carrying mode 2 hides itself
                // along with the menu.
                view.setVisibility(View.GONE);
                return;
            case 3:
                // The extension is fixed to ".pdf" with screen code 1, whereas the office viewer
                // passes a derived extension and 2.
                FileUtils.showRenameDialog(activity, new File(PDFViewActivity.filePath), FileListFragment.allFiles, ".pdf", 1);
                activity.dropMenu.setVisibility(View.INVISIBLE);
                activity.excelView.setVisibility(View.GONE);
                return;
            case 4:
                // The toggle flips the stored bookmark state, not the field, and swaps the icon to
                // match before saving.
                activity.isBookmarked = BookmarkStore.isBookmarked(activity, PDFViewActivity.filePath);
                if (activity.isBookmarked) {
                    activity.isBookmarked = false;
                    activity.bookmarkIcon.setImageResource(R.drawable.ic_icon_favorite_white);
                } else {
                    activity.isBookmarked = true;
                    activity.bookmarkIcon.setImageResource(R.drawable.ic_star_bookmark);
                }
                BookmarkStore.setBookmarked(activity, PDFViewActivity.filePath, activity.isBookmarked);
                // Only "reload_list_all" is broadcast here, and the menu stays open.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("reload_list_all"));
                return;
            case 5:
                File file = new File(PDFViewActivity.filePath);
                FileUtils.shareFile(activity, ".pdf", file);
                activity.dropMenu.setVisibility(View.INVISIBLE);
                activity.excelView.setVisibility(View.GONE);
                return;
            case 6:
                FileUtils.showDeleteDialog(activity, new File(PDFViewActivity.filePath), 1);
                activity.dropMenu.setVisibility(View.INVISIBLE);
                activity.excelView.setVisibility(View.GONE);
                return;
            default:
                // Back navigation starts a new home screen before finishing when fromHome is set
                // or fileOutSource is exactly "fileout"; otherwise the activity just finishes.
                if (activity.fromHome) {
                    activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                    activity.finish();
                    return;
                } else if (activity.fileOutSource.matches("fileout")) {
                    activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                    activity.finish();
                    return;
                } else {
                    activity.finish();
                    return;
                }
        }
    }
}
