/*
 * Handles a click on the bookmark entry of a file's popup menu. It inverts the bookmark flag kept
 * on the owning adapter, saves the new value for the file's absolute path, swaps the star icon and
 * closes the popup. The toggle starts from whatever the adapter field last held, not from the
 * stored value. HomeScreenActivity.selectedTab decides how the list is refreshed.
 */
package app.adapter;

import data.BookmarkStore;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.util.FileUtils;

import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;

import java.io.File;

/**
 * Bookmark toggle from the popup. Kind 0 expects a FileListAdapter, any other kind a
 * RecentFileListAdapter. The adapter's flag is flipped, saved to BookmarkStore and shown on the icon.
 */
public final class BookmarkToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Adapter adapter;
    public final File file;
    public final Context context;
    public final ImageView icon;
    public final PopupWindow popup;

    /**
     * The Activity is kept only as a Context. The kind decides which adapter type onClick casts
     * to, and a mismatched adapter makes that cast throw ClassCastException.
     */
    public BookmarkToggleClickListener(Adapter adapter, File file, Activity context, ImageView icon, PopupWindow popup, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.context = context;
        this.icon = icon;
        this.popup = popup;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        PopupWindow popup = this.popup;
        ImageView icon = this.icon;
        Context context = this.context;
        File file = this.file;
        Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                {
                    FileListAdapter listAdapter = (FileListAdapter) adapter;
                    // Flips the in-memory flag first so that the same new value is saved and
                    // shown; e.g. false becomes true, is stored as bookmarked and shows
                    // ic_star_bookmark.
                    listAdapter.bookmarked = !listAdapter.bookmarked;
                    BookmarkStore.setBookmarked(context, file.getAbsolutePath(), listAdapter.bookmarked);
                    if (listAdapter.bookmarked) {
                        icon.setImageResource(R.drawable.ic_star_bookmark);
                        // Only adding a bookmark logs a bookmark_file event; removing one logs
                        // nothing.
                        com.bumptech.glide.MiscUtils.logAdmobEvent(listAdapter.activity, "bookmark_file");
                    } else {
                        icon.setImageResource(R.drawable.ic_icon_favorite_white);
                    }
                    // On tab 0 a reload broadcast refreshes the list; on any other tab the adapter
                    // redraws its own rows.
                    if (HomeScreenActivity.selectedTab == 0) {
                        FileUtils.sendReloadBroadcast(context);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    // Dismissed last in each branch, after the icon and the list have been
                    // updated.
                    popup.dismiss();
                    return;
                }
            default:
                {
                    RecentFileListAdapter recentAdapter = (RecentFileListAdapter) adapter;
                    // In this adapter, menuBookmarked holds the bookmark state that gets persisted.
                    recentAdapter.menuBookmarked = !recentAdapter.menuBookmarked;
                    BookmarkStore.setBookmarked(context, file.getAbsolutePath(), recentAdapter.menuBookmarked);
                    if (recentAdapter.menuBookmarked) {
                        icon.setImageResource(R.drawable.ic_star_bookmark);
                    } else {
                        icon.setImageResource(R.drawable.ic_icon_favorite_white);
                    }
                    // Same refresh rule as kind 0, but no event is logged for this adapter.
                    if (HomeScreenActivity.selectedTab == 0) {
                        FileUtils.sendReloadBroadcast(context);
                    } else {
                        recentAdapter.notifyDataSetChanged();
                    }
                    popup.dismiss();
                    return;
                }
        }
    }
}
