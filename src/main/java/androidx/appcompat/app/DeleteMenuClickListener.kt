/*
 * Deletes a file from a row's options menu: the click closes the popup and hands the file to
 * FileUtils' delete dialog, which does the confirming.
 */
package androidx.appcompat.app

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.util.FileUtils
import java.io.File

/**
 * The delete item of a row's options menu (kind 1 on home, 2 on search): closes the menu and asks
 * for confirmation; no viewer is open to close, so the dialog gets position 0.
 */
class DeleteMenuClickListener(val adapter: Any, val popup: PopupWindow, val context: Context, val file: File, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Dismissed first, so the menu does not stay open over the dialog.
        popup.dismiss()
        FileUtils.showDeleteDialog(context, file, 0)
    }
}
