/*
 * Same rename-or-share popup handling as PopupMenuClickListener, with action 0 opening the rename
 * dialog. Here a share also logs a share_file event after handing the file to FileUtils.shareFile.
 */
package app.adapter;

import app.model.FileItem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.docs.FileListFragment;
import app.util.FileUtils;

import java.io.File;

public final class PopupShareClickListener implements View.OnClickListener {

    public final int action;
    public final PopupWindow popup;
    public final Context context;
    public final File file;
    public final FileItem item;

    public PopupShareClickListener(PopupWindow popup, Activity activity, File file, FileItem item, int action) {
        this.action = action;
        this.popup = popup;
        this.context = activity;
        this.file = file;
        this.item = item;
    }

    public final void onClick(View v) {
        File file = this.file;
        Context context = this.context;
        FileItem item = this.item;
        PopupWindow popup = this.popup;
        // Any action other than 0 shares. item must be non-null in both branches because its type
        // is read.
        switch (action) {
            case 0:
                popup.dismiss();
                FileUtils.showRenameDialog(context, file, FileListFragment.allFiles, item.type, 0);
                break;
            default:
                popup.dismiss();
                FileUtils.shareFile(context, item.type, file);
                // Logged only on the share path, after the share call returns.
                com.bumptech.glide.MiscUtils.logAdmobEvent(context, "share_file");
                break;
        }
    }
}
