/*
 * Shows one PDF file in a full-screen viewer, with a password dialog for locked files and a
 * drop-down menu of file actions. onCreate reads the path, lock flag and source tag from the
 * launching intent and looks up the bookmark state in shared preferences. It then either shows the
 * password dialog or loads the file into PDFView at once. Clicks go to PdfClickListener and
 * PdfOpenListener objects that are given this activity, so they can reach its public fields such
 * as filePath, passwordDialog and isBookmarked. A local broadcast receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.alvador.xlsx.viewer.ui

import app.adapter.MultiActionClickListener
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppBroadcastReceiver
import base.ActivityHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvador.xlsx.viewer.R
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.PDFView
import com.sysafen.allreader.allofficefilereader.android_pdf_viewer.scroll.DefaultScrollHandle
import app.core.PdfClickListener
import app.core.PdfOpenListener
import app.core.ViewerTimer
import java.io.File
import pager.PageChangeListener

class PDFViewActivity : ActivityHolder() {
    companion object {
        /**
         * Kept in the companion, so one value is shared by all instances and can be read without
         * one; each onCreate overwrites it with the launching intent's path, and it stays empty
         * until then.
         */
        @JvmField
        var filePath: String = ""
    }

    lateinit var pdfView: PDFView
    lateinit var pageText: TextView
    lateinit var nameText: TextView
    lateinit var dropMenu: LinearLayout
    lateinit var renameMenu: LinearLayout
    lateinit var bookmarkMenu: LinearLayout
    lateinit var shareMenu: LinearLayout
    lateinit var deleteMenu: LinearLayout
    lateinit var bookmarkIcon: ImageView
    lateinit var viewMenu: ImageView
    lateinit var backButton: ImageView
    lateinit var excelView: View

    /**
     * Built when the activity is constructed, but only registered in onCreate, for the
     * "close_view_file" action.
     */
    val closeReceiver: AppBroadcastReceiver = AppBroadcastReceiver(this, 5)
    lateinit var passwordDialog: Dialog
    /**
     * onCreate resets this to false, so only a write made after onCreate makes back navigation
     * open the home screen.
     */
    @JvmField var fromHome = false
    @JvmField var isLocked = false
    @JvmField var passwordText = ""
    @JvmField var isBookmarked = false
    /**
     * Holds the "fileOut" extra; the value "fileout" hides the view menu and sends back navigation
     * to HomeScreenActivity.
     */
    @JvmField var fileOutSource = ""
    @JvmField var passwordChecked = false

    /**
     * Back opens HomeScreenActivity before finishing when fromHome is set or the source tag is
     * exactly "fileout", since matches needs the whole string to match. Otherwise the activity
     * only finishes, returning to whatever screen lies below it.
     */
    override fun onBackPressed() {
        if (fromHome) {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finish()
        } else if (fileOutSource.matches("fileout".toRegex())) {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseContext
        val window: Window? = this.window
        if (window != null) {
            val drawable: Drawable = resources.getDrawable(R.drawable.bg_gradient_toolbar_red)
            // Without this flag the window ignores the status bar colour set on the next line.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(drawable)
        }
        setContentView(R.layout.activity_pdfview)
        // Paired with the unregister call in onDestroy; without that call the manager would keep a
        // reference to this activity after it is gone.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("close_view_file"))
        fromHome = false
        ViewerTimer(this, 1).start()
        val intent = intent
        // The !! throws NullPointerException when the "path" extra is missing, and "fileOut" below
        // is treated the same way, so every launcher must put both strings in the intent.
        filePath = intent.getStringExtra("path")!!
        isLocked = intent.getBooleanExtra("isLock", false)
        fileOutSource = intent.getStringExtra("fileOut")!!
        pdfView = findViewById(R.id.pdfView)
        pageText = findViewById(R.id.tv_page)
        dropMenu = findViewById(R.id.drop_menu)
        renameMenu = findViewById(R.id.ll_menu_rename)
        bookmarkMenu = findViewById(R.id.ll_menu_bookmark)
        shareMenu = findViewById(R.id.ll_menu_share)
        deleteMenu = findViewById(R.id.ll_menu_delete)
        bookmarkIcon = findViewById(R.id.img_menu_bookmark)
        viewMenu = findViewById(R.id.view_menu)
        if (fileOutSource == "fileout") viewMenu.visibility = View.GONE else viewMenu.visibility =
            View.VISIBLE
        excelView = findViewById(R.id.v_view_excel)
        nameText = findViewById(R.id.tv_name)
        backButton = findViewById(R.id.btnBack)
        // The bookmarked paths live in the "KeyPath" string set of the "AppDoc" preferences; a
        // missing set counts as not bookmarked.
        val stringSet: Set<String?>? =
            getSharedPreferences("AppDoc", MODE_PRIVATE).getStringSet("KeyPath", null)
        isBookmarked = stringSet != null && stringSet.contains(filePath)
        if (isBookmarked) bookmarkIcon.setImageResource(R.drawable.ic_star_bookmark) else bookmarkIcon.setImageResource(
            R.drawable.ic_icon_favorite_white
        )
        passwordDialog = Dialog(this)
        passwordDialog.setContentView(R.layout.dialog_password_view_file)
        passwordDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        passwordDialog.window!!
            .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches do not close the dialog, so only its cancel or confirm
        // button can leave it.
        passwordDialog.setCancelable(false)
        val etPass = passwordDialog.findViewById<EditText>(R.id.edt_password)
        val btnCancel = passwordDialog.findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = passwordDialog.findViewById<TextView>(R.id.btn_confirm)
        val eyeShow = passwordDialog.findViewById<ImageView>(R.id.eye_pass)
        passwordChecked = false
        eyeShow.setOnClickListener(MultiActionClickListener(2, this, eyeShow, etPass))
        btnCancel.setOnClickListener(PdfClickListener(this, 0))
        btnConfirm.setOnClickListener(PdfOpenListener(this, etPass))
        val fileView = File(filePath)
        nameText.text = fileView.name
        // A locked file is not loaded by this method; the dialog is shown, unless it is already
        // showing.
        if (isLocked) {
            if (!passwordDialog.isShowing) passwordDialog.show()
        } else {
            val configurator = pdfView.fromFile(fileView).defaultPage(0)
                .enableSwipe(true).swipeHorizontal(false)
                .enableAnnotationRendering(true).scrollHandle(DefaultScrollHandle(this)).autoSpacing(true)
                .pageSnap(false).pageFling(false).fitEachPage(false)
                .onPageChange(PageChangeListener(this, 28))
            configurator.scrollHandle(null)
            configurator.enableAntialiasing(true)
            // load() comes last so that every option set above is in place before rendering
            // starts.
            configurator.load()
        }
        // Each menu view gets its own PdfClickListener, told apart by the numbers 1 to 7; the
        // dialog's cancel button uses 0.
        viewMenu.setOnClickListener(PdfClickListener(this, 1))
        excelView.setOnClickListener(PdfClickListener(this, 2))
        renameMenu.setOnClickListener(PdfClickListener(this, 3))
        bookmarkMenu.setOnClickListener(PdfClickListener(this, 4))
        shareMenu.setOnClickListener(PdfClickListener(this, 5))
        deleteMenu.setOnClickListener(PdfClickListener(this, 6))
        backButton.setOnClickListener(PdfClickListener(this, 7))
    }

    public override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    public override fun onStop() {
        Log.e("onActivityResult", "onStop: ")
        super.onStop()
    }
}
