/*
 * Renames a file from the rename dialog and brings the open viewer, if any, up to date before the
 * lists reload. Any other position updates no viewer.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import app.util.FileUtils
import com.alvador.xlsx.viewer.ui.OfficeViewerScreenActivity
import com.alvador.xlsx.viewer.ui.PDFViewActivity
import java.io.File

/**
 * The rename dialog's OK: a name that FileUtils.validateFileName accepts renames the file, keeping
 * its [extension]; position 1 (PDF viewer) and 2 (office viewer) then show the new file, and the
 * lists reload.
 */
class RenameClickListener(
    val file: File,
    val context: Context,
    val editText: EditText,
    val files: List<*>?,
    val extension: String,
    val position: Int,
    val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val name = editText.text.toString()
        // A name that is not accepted returns here, leaving the dialog open for another try.
        if (!FileUtils.validateFileName(context, name, files)) return
        // Spaces around the name are dropped before the extension is added: " report " with ".pdf"
        // becomes "report.pdf".
        val renamed = FileUtils.renameFile(file, name.trim() + extension)
        when (position) {
            1 -> {
                // PDFViewActivity keeps its path in a static field set on the class. context must
                // be that activity for the cast below.
                PDFViewActivity.filePath = renamed.path
                (context as PDFViewActivity).nameText.text = renamed.name
            }
            2 -> {
                val activity = context as OfficeViewerScreenActivity
                activity.filePath = renamed.path
                // Both path fields and the share file are updated, so later actions on this screen
                // use the renamed file.
                activity.currentFilePath = renamed.path
                activity.shareFile = renamed
                activity.nameText.text = renamed.name
            }
        }
        FileUtils.sendReloadBroadcast(context)
        dialog.dismiss()
    }
}
