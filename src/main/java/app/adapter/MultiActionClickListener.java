/*
 * Sends one click either to a bookmark toggle for one of the two file lists or to a show/hide
 * switch for a password field, reading the three constructor objects differently for each kind.
 * The bookmark cases read the current state from BookmarkStore, invert it and write it back. They
 * show the result on the row's favorite icon and also leave the new value on the adapter. The
 * password case flips a flag on the activity and changes both the eye icon and the masking of the
 * field's text.
 */
package app.adapter;

import data.BookmarkStore;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.util.FileUtils;

import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.alvador.xlsx.viewer.ui.PDFViewActivity;

import java.io.File;

/**
 * One listener for three actions, chosen by kind. 0 toggles a bookmark through FileListAdapter, 1
 * through RecentFileListAdapter, and any other value toggles password visibility in PDFViewActivity.
 * target, payload and extra must have the types each case casts them to.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public MultiActionClickListener(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    FileListAdapter adapter = (FileListAdapter) target;
                    File file = (File) payload;
                    FileViewHolder holder = (FileViewHolder) extra;
                    // Starts from the stored state rather than the adapter field, so the result
                    // does not depend on what lastBoundBookmarked held before; e.g. stored false
                    // becomes true and is saved.
                    boolean isBookmarked = BookmarkStore.isBookmarked(adapter.activity, file.getAbsolutePath());
                    adapter.lastBoundBookmarked = !isBookmarked;
                    BookmarkStore.setBookmarked(adapter.activity, file.getAbsolutePath(), adapter.lastBoundBookmarked);
                    if (adapter.lastBoundBookmarked) {
                        // Only adding a bookmark logs bookmark_file.
                        com.bumptech.glide.MiscUtils.logAdmobEvent(adapter.activity, "bookmark_file");
                        holder.favoriteIcon.setImageResource(R.drawable.ic_star_bookmark);
                    } else {
                        holder.favoriteIcon.setImageResource(R.drawable.ic_icon_favorite_white);
                    }
                    // Outside tab 0 nothing triggers a list refresh; only this row's icon changes.
                    if (HomeScreenActivity.selectedTab == 0) {
                        FileUtils.sendReloadBroadcast(adapter.activity);
                    }
                    return;
                }
            case 1:
                {
                    RecentFileListAdapter adapter = (RecentFileListAdapter) target;
                    File file = (File) payload;
                    ListFileViewHolder holder = (ListFileViewHolder) extra;
                    boolean isBookmarked = BookmarkStore.isBookmarked(adapter.context, file.getAbsolutePath());
                    // Same toggle as kind 0, with the result kept in the adapter's favorite field;
                    // no event is logged.
                    adapter.favorite = !isBookmarked;
                    boolean newMarked = adapter.favorite;
                    BookmarkStore.setBookmarked(adapter.context, file.getAbsolutePath(), newMarked);
                    if (adapter.favorite) {
                        holder.favoriteIcon.setImageResource(R.drawable.ic_star_bookmark);
                    } else {
                        holder.favoriteIcon.setImageResource(R.drawable.ic_icon_favorite_white);
                    }
                    if (HomeScreenActivity.selectedTab == 0) {
                        FileUtils.sendReloadBroadcast(adapter.context);
                    }
                    return;
                }
            default:
                {
                    PDFViewActivity activity = (PDFViewActivity) target;
                    ImageView imageView = (ImageView) payload;
                    EditText passwordInput = (EditText) extra;
                    // passwordChecked true means the text is visible. After the flip, true shows
                    // plain text with the open-eye icon and false masks the text again.
                    boolean isShowing = !activity.passwordChecked;
                    activity.passwordChecked = isShowing;
                    if (isShowing) {
                        com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_view_pass_on).into(imageView);
                        // A null transformation method shows the characters as typed.
                        passwordInput.setTransformationMethod(null);
                        // In both branches the cursor is placed after the last character.
                        passwordInput.setSelection(passwordInput.getText().length());
                    } else {
                        com.bumptech.glide.Glide.with(activity).load(R.drawable.ic_view_pass_off).into(imageView);
                        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                        passwordInput.setSelection(passwordInput.getText().length());
                    }
                    return;
                }
        }
    }
}
