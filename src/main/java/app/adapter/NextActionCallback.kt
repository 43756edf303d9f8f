/*
 * Runs the step that follows an interstitial callback, chosen by kind: opening a tapped file,
 * leaving the intro screen, or launching the viewer from the splash screen. Every branch calls
 * InterCallback's onNextAction before its own work. The file branch records the path in the
 * "AppDoc" recent list together with a negated timestamp. It then starts the PDF viewer with a
 * lock flag, or the office viewer.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.ActionClickListener
import com.welvora.library.ads.callback.InterCallback
import com.alvador.xlsx.viewer.ui.HomeScreenActivity
import com.alvador.xlsx.viewer.ui.IntroActivity
import com.alvador.xlsx.viewer.ui.OfficeViewerScreenActivity
import com.alvador.xlsx.viewer.ui.PDFViewActivity
import com.alvador.xlsx.viewer.ui.Permission
import com.alvador.xlsx.viewer.ui.SplashActivity
import app.model.FileItem
import pdf.PdfFileInfo
import java.io.IOException

/**
 * kind 0 expects target to be an ActionClickListener, 1 an IntroActivity, and any other value a
 * SplashActivity; a mismatch throws ClassCastException.
 */
class NextActionCallback(target: Any, val kind: Int) : InterCallback() {

    val target: Any = target

    override fun onNextAction() {
        when (kind) {
            0 -> onFileItemClick(target as ActionClickListener)
            1 -> onIntroFinished(target as IntroActivity)
            else -> {
                super.onNextAction()
                SplashActivity.launchViewer(target as SplashActivity)
            }
        }
    }

    /**
     * Records the file as recently opened, then opens it in the PDF viewer
     * or the office viewer depending on its type.
     */
    private fun onFileItemClick(clickAction: ActionClickListener) {
        super.onNextAction()
        val filePath = (clickAction.payload as FileItem).path
        val adapter = clickAction.adapter
        // Home rows come from FileListAdapter, search rows from RecentFileListAdapter.
        val activity = if (adapter is FileListAdapter) adapter.activity else (adapter as RecentFileListAdapter).context
        val sharedPrefs =
            activity.getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
        // Builds a new set that holds the tapped path plus all other stored recent paths. A
        // missing store leaves only the tapped path.
        val strings = sharedPrefs.getStringSet("KeyPathRecent", null)
        val recentPaths = HashSet<String>()
        recentPaths.add(filePath)
        if (strings != null) {
            strings.remove(filePath)
            recentPaths.addAll(strings)
        }
        val editor = sharedPrefs.edit()
        editor.putStringSet("KeyPathRecent", recentPaths)
        // The key is the path itself and the value is minus the open time. A file opened at 2000
        // ms stores -2000, and one opened later stores a smaller number, so ascending order puts
        // the newest first.
        editor.putLong(filePath, -System.currentTimeMillis())
        editor.apply()
        // Stays true if PdfFileInfo throws IOException, so an unreadable PDF is passed to the
        // viewer as locked.
        var isLock = true
        if ((clickAction.payload as FileItem).type.matches(".pdf".toRegex())) {
            try {
                val pdfInfo = PdfFileInfo((clickAction.payload as FileItem).path)
                isLock = pdfInfo.isLocked
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val viewerIntent = Intent(
                activity,
                PDFViewActivity::class.java
            )
            viewerIntent.putExtra("path", (clickAction.payload as FileItem).path)
            viewerIntent.putExtra("isLock", isLock)
            viewerIntent.putExtra("fileOut", "fileapp")
            activity.startActivity(viewerIntent)
        } else {
            // Every non-PDF type goes to the office viewer, which gets no lock flag.
            val viewerIntent = Intent(activity, OfficeViewerScreenActivity::class.java)
            viewerIntent.putExtra("path", (clickAction.payload as FileItem).path)
            viewerIntent.putExtra("fileout", "fileapp")
            activity.startActivity(viewerIntent)
        }
    }

    /**
     * Goes to the home screen once the app was opened before, else to the permission screen.
     */
    private fun onIntroFinished(introActivity: IntroActivity) {
        super.onNextAction()
        // A missing "open" flag defaults to false and leads to the permission screen. Both
        // branches finish the intro so Back does not return to it.
        if (introActivity.getSharedPreferences("data", Context.MODE_PRIVATE)
                .getBoolean("open", false)
        ) {
            introActivity.startActivity(Intent(introActivity, HomeScreenActivity::class.java))
            introActivity.finish()
        } else {
            introActivity.startActivity(Intent(introActivity, Permission::class.java))
            introActivity.finish()
        }
    }
}
