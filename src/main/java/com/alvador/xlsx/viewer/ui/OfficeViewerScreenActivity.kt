/*
 * Shows one document in an OfficeView added to appFrame, with a drop-down menu for rename,
 * bookmark, share and delete. All menu clicks go to OfficeViewerClickListener, which tells them
 * apart by kinds 0 to 6. Those listeners read the state that onCreate sets: the file path, the
 * source extra and the bookmark flag. The screen ends either through back navigation or through
 * the "active_office" local broadcast.
 */
package com.alvador.xlsx.viewer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.core.OfficeViewerClickListener
import app.core.OfficeViewerInitTask
import app.core.ViewerTimer
import data.BookmarkStore
import base.ActivityHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvador.xlsx.viewer.R
import com.sysafen.allreader.allofficefilereader.officereader.OfficeView
import com.sysafen.allreader.allofficefilereader.officereader.database.DBService
import java.io.File

/**
 * Viewer for every non-PDF document (Word, Excel, PowerPoint, TXT, CSV). Started with the extras
 * "path" and "fileout"; OfficeViewerInitTask reads the intent and calls initViewer.
 */
class OfficeViewerScreenActivity : ActivityHolder() {
    // Set by OfficeViewerInitTask before initViewer runs.
    @JvmField
    var intent: Intent? = null
    @JvmField
    var dbService: DBService? = null
    @JvmField
    var fileExtension: String? = null
    @JvmField
    var filePath: String? = null
    /**
     * currentFilePath is what initViewer opens, kept apart from the filePath read from the extras.
     */
    @JvmField
    var currentFilePath: String? = null

    lateinit var officeView: OfficeView
    lateinit var appFrame: FrameLayout
    lateinit var nameText: TextView
    lateinit var menuLayout: LinearLayout
    lateinit var menuOverlay: View
    lateinit var renameMenu: LinearLayout
    lateinit var bookmarkMenu: LinearLayout
    lateinit var shareMenu: LinearLayout
    lateinit var deleteMenu: LinearLayout
    lateinit var bookmarkIcon: ImageView
    lateinit var viewMenu: ImageView
    lateinit var backButton: ImageView
    lateinit var shareFile: File

    @JvmField
    var fromHome = false
    @JvmField
    var isBookmarked = false
    @JvmField
    var fileOutSource = ""
    /**
     * True while a share chooser is open; shareLauncher's result callback sets it back to false,
     * and that launcher is registered as a field initializer, before the activity starts, as the
     * result API requires.
     */
    @JvmField
    var shareInProgress = false

    /** The share chooser runs through this launcher; its return allows sharing again. */
    @JvmField
    val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { shareInProgress = false }

    /** "active_office" comes from the delete dialog ("active" = "close") once the file is deleted. */
    val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other "active" value leaves the screen open.
            if (intent.getStringExtra("active") == "close") finish()
        }
    }

    override fun onBackPressed() {
        // Both the fromHome case and a "fileout" source open a new HomeScreenActivity before
        // finishing; any other source just finishes back to the previous screen.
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
        setContentView(R.layout.activity_office_viewer)
        // The filter's action must match the delete dialog's broadcast action, "active_office",
        // for closeReceiver to be reached.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("active_office"))
        fromHome = false
        ViewerTimer(this, 0).start()
        // Both callers always put "path" and "fileout"; a missing "fileout" throws here.
        filePath = getIntent().getStringExtra("path")
        fileOutSource = getIntent().getStringExtra("fileout")!!
        appFrame = findViewById(R.id.appFrame)
        nameText = findViewById(R.id.tv_name)
        menuLayout = findViewById(R.id.drop_menu)
        menuOverlay = findViewById(R.id.v_view_excel)
        renameMenu = findViewById(R.id.ll_menu_rename)
        bookmarkMenu = findViewById(R.id.ll_menu_bookmark)
        shareMenu = findViewById(R.id.ll_menu_share)
        deleteMenu = findViewById(R.id.ll_menu_delete)
        bookmarkIcon = findViewById(R.id.img_menu_bookmark)
        viewMenu = findViewById(R.id.view_menu)
        backButton = findViewById(R.id.btnBack)
        // With the "fileout" source the viewMenu button is hidden; any other value shows it.
        if (fileOutSource == "fileout") viewMenu.visibility = View.GONE else viewMenu.visibility =
            View.VISIBLE
        // shareFile also supplies the title: for a path ending in report.docx the name shown is
        // report.docx.
        shareFile = File(filePath ?: "")
        nameText.text = shareFile.name
        // The bookmark icon shows the stored bookmark state at open time: a filled star when
        // bookmarked, otherwise the white favorite icon.
        isBookmarked = BookmarkStore.isBookmarked(this, filePath)
        if (isBookmarked) bookmarkIcon.setImageResource(R.drawable.ic_star_bookmark) else bookmarkIcon.setImageResource(
            R.drawable.ic_icon_favorite_white
        )
        // The viewer view is created in code and added to appFrame; it stays empty until
        // initViewer opens a file.
        officeView = OfficeView(this)
        appFrame.addView(officeView)
        // Kinds 0 to 6 select the action in OfficeViewerClickListener: delete, back, menu,
        // overlay, rename, bookmark and share.
        deleteMenu.setOnClickListener(OfficeViewerClickListener(this, 0))
        backButton.setOnClickListener(OfficeViewerClickListener(this, 1))
        viewMenu.setOnClickListener(OfficeViewerClickListener(this, 2))
        menuOverlay.setOnClickListener(OfficeViewerClickListener(this, 3))
        renameMenu.setOnClickListener(OfficeViewerClickListener(this, 4))
        bookmarkMenu.setOnClickListener(OfficeViewerClickListener(this, 5))
        shareMenu.setOnClickListener(OfficeViewerClickListener(this, 6))
        // Runs once the screen is laid out: reads the intent, then calls initViewer.
        appFrame.post(OfficeViewerInitTask(this, 2))
    }

    /** Shows currentFilePath; an unreadable file throws, and OfficeViewerInitTask only logs it. */
    fun initViewer() {
        officeView.openFile(currentFilePath)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }
}
