/*
 * Handles three clicks in one listener class: opening the drop-down menu of a home file row,
 * opening the same menu for a search row, and confirming a file deletion in a dialog. Both menu
 * paths inflate drop_menu, measure it and center it under the row's menu button. They read the
 * row's bookmark state from the "AppDoc" preferences into the owning adapter, then attach rename,
 * bookmark, share and delete listeners that are handed the popup. The delete path removes the
 * file, broadcasts a close request to the viewer named by position, clears its bookmark and
 * dismisses the dialog.
 */
package app.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.DeleteMenuClickListener
import androidx.appcompat.widget.ActionClickListener
import androidx.recyclerview.widget.RecyclerView
import app.util.FileUtils
import data.BookmarkStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.MiscUtils
import com.alvador.xlsx.viewer.R
import com.alvador.xlsx.viewer.ui.SearchActivity
import app.model.FileItem
import popup.PopupDismissListener
import java.io.File

/**
 * Click listener shared by three actions; `kind` selects which body runs:
 *   kind=0 : options menu of a file list row
 *   kind=1 : options menu of a search result row
 *   other  : confirm button of the delete dialog
 */
class OptionsClickListener : View.OnClickListener {

    /**
     * The row constructor must be given 0 or 1. Any other kind routes to confirmDelete, whose
     * anchor-as-File cast throws ClassCastException for a view holder.
     */
    val kind: Int
    // adapter (kinds 0, 1) | dialog (delete)
    val owner: Any
    // view holder (kinds 0, 1) | file (delete)
    val anchor: Any
    // file item (kinds 0, 1) | context (delete)
    val item: Any
    // row position (kinds 0, 1) | viewer to close (delete)
    val position: Int

    /** kind=0, kind=1 — options menu of a row. */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        holder: RecyclerView.ViewHolder,
        item: FileItem,
        position: Int,
        kind: Int
    ) {
        this.kind = kind
        this.owner = adapter
        this.anchor = holder
        this.item = item
        this.position = position
    }

    /** Delete dialog — position 1 closes the file viewer, 2 the office viewer. */
    constructor(file: File, position: Int, context: Context, dialog: Dialog) {
        // Fixed at 2, so onClick always takes the delete branch for this constructor.
        this.kind = 2
        this.owner = dialog
        this.anchor = file
        this.item = context
        this.position = position
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> showFileRowMenu(view)
            1 -> showSearchRowMenu(view)
            else -> confirmDelete(view)
        }
    }

    // ── kind=0 : file list row menu ────────────────────
    private fun showFileRowMenu(view: View) {
        // These casts require the kind-0 constructor to have received a FileListAdapter and a
        // FileViewHolder, which is how FileListAdapter builds it.
        val fileListAdapter = owner as FileListAdapter
        val fileViewHolder = anchor as FileViewHolder
        val activity = fileListAdapter.activity
        val rowItem = item as FileItem
        val rowFile = File(rowItem.path)
        val btnCancel = fileViewHolder.menuButton
        val location = IntArray(2)
        // showAtLocation with NO_GRAVITY takes x and y from the window's top-left, so the button's
        // on-screen location is the reference point.
        btnCancel.getLocationOnScreen(location)

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dropView = inflater.inflate(R.layout.drop_menu, null)
        // Measuring with UNSPECIFIED gives the menu's natural size before it is shown, which the
        // centering below needs.
        dropView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popup = PopupWindow(activity)
        // Focusable lets the popup take key events such as Back, and the transparent background
        // adds no visible frame.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.contentView = dropView
        popup.isFocusable = true
        val width = dropView.measuredWidth
        // Half the width difference centers the popup on the button. A 300 px menu over a 48 px
        // button gives (300 - 48) / 2 = 126, so the popup starts 126 px left of the button.
        // offsetY places it 10 px below the button's bottom.
        val paddingX = (width - btnCancel.width) / 2
        val offsetY = btnCancel.height + 10

        popup.showAtLocation(
            btnCancel,
            Gravity.NO_GRAVITY,
            location[0] - paddingX,
            location[1] + offsetY
        )
        dropView.findViewById<View>(R.id.view_menu).setOnClickListener(
            ActionClickListener(
                3,
                fileListAdapter,
                popup
            )
        )

        val llRename = dropView.findViewById<LinearLayout>(R.id.ll_menu_rename)
        val llBookmark = dropView.findViewById<LinearLayout>(R.id.ll_menu_bookmark)
        val llShare = dropView.findViewById<LinearLayout>(R.id.ll_menu_share)
        val llDelete = dropView.findViewById<LinearLayout>(R.id.ll_menu_delete)
        val imgMenuBookmark = dropView.findViewById<ImageView>(R.id.img_menu_bookmark)
        val absolutePath = rowFile.absolutePath
        val sharedPrefs =
            activity.getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
        // A missing set means not bookmarked. The result goes into the adapter's bookmarked field,
        // and the bookmark listener is handed that same adapter.
        val strings = sharedPrefs.getStringSet("KeyPath", null)
        val isBookmarked = strings?.contains(absolutePath) ?: false
        fileListAdapter.bookmarked = isBookmarked

        if (isBookmarked) {
            imgMenuBookmark.setImageResource(R.drawable.ic_star_bookmark)
        } else {
            imgMenuBookmark.setImageResource(R.drawable.ic_icon_favorite_white)
        }

        // Rename and share use one listener class, told apart by kinds 0 and 1. On this home-row
        // path the bookmark and delete listeners get kinds 0 and 1, while the search path below
        // passes different kinds.
        llRename.setOnClickListener(
            PopupShareClickListener(
                popup, activity, rowFile, rowItem, 0
            )
        )
        llBookmark.setOnClickListener(
            BookmarkToggleClickListener(
                fileListAdapter, rowFile, activity, imgMenuBookmark, popup, 0
            )
        )
        llDelete.setOnClickListener(
            DeleteMenuClickListener(
                fileListAdapter, popup, activity, rowFile, 1
            )
        )
        llShare.setOnClickListener(
            PopupShareClickListener(
                popup, activity, rowFile, rowItem, 1
            )
        )
    }

    // ── kind=1 : search result row menu ────────────────
    private fun showSearchRowMenu(view: View) {
        val searchFileListAdapter = owner as RecentFileListAdapter
        // searchHost.host must be a SearchActivity, or this cast throws.
        val searchActivity = searchFileListAdapter.searchHost.host as SearchActivity
        // INVISIBLE hides the search screen's ad while the menu is up but keeps its layout space.
        // The dismiss listener set below is handed the same adapter.
        searchActivity.adContainer.visibility = View.INVISIBLE
        val listFileViewHolder = anchor as ListFileViewHolder
        val searchRowItem = item as FileItem
        val searchRowFile = File(searchRowItem.path)
        val searchMenuLocation = IntArray(2)
        listFileViewHolder.menuButton.getLocationOnScreen(searchMenuLocation)
        val context = searchFileListAdapter.context
        val searchInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val dropMenuView = searchInflater.inflate(R.layout.drop_menu, null)
        dropMenuView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val searchPopup = PopupWindow(context)
        searchPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        searchPopup.contentView = dropMenuView
        searchPopup.isFocusable = true
        val searchPopupWidth = dropMenuView.measuredWidth
        val searchMenuButtonWidth = listFileViewHolder.menuButton.width
        val searchPopupXOffset =
            (searchPopupWidth - searchMenuButtonWidth) / 2
        // Here the y offset already includes the button's screen y, which gives the same placement
        // as the home path: 10 px below the button.
        val menuButtonY = searchMenuLocation[1]
        val menuButtonHeight = listFileViewHolder.menuButton.height
        val searchPopupYOffset = menuButtonY + menuButtonHeight + 10

        searchPopup.showAtLocation(
            listFileViewHolder.menuButton,
            Gravity.NO_GRAVITY,
            searchMenuLocation[0] - searchPopupXOffset,
            searchPopupYOffset
        )
        dropMenuView.findViewById<View>(R.id.view_menu).setOnClickListener(
            ActionClickListener(
                6,
                searchFileListAdapter,
                searchPopup
            )
        )
        searchPopup.setOnDismissListener(
            PopupDismissListener(searchFileListAdapter, 1)
        )

        val llMenuRename = dropMenuView.findViewById<LinearLayout>(R.id.ll_menu_rename)
        val llMenuBookmark = dropMenuView.findViewById<LinearLayout>(R.id.ll_menu_bookmark)
        val llMenuShare = dropMenuView.findViewById<LinearLayout>(R.id.ll_menu_share)
        val llMenuDelete = dropMenuView.findViewById<LinearLayout>(R.id.ll_menu_delete)
        val searchMenuBookmarkIcon = dropMenuView.findViewById<ImageView>(R.id.img_menu_bookmark)
        val searchFileItem2 = searchRowItem
        val searchFile2 = searchRowFile
        val searchRowPath = searchFile2.absolutePath
        val bookmarkPrefs = context.getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
        val bookmarkedPaths = bookmarkPrefs.getStringSet("KeyPath", null)
        val searchRowBookmarked =
            if (bookmarkedPaths != null) bookmarkedPaths.contains(searchRowPath) else false
        // The bookmark state of this row is stored in the adapter's menuBookmarked field.
        searchFileListAdapter.menuBookmarked = searchRowBookmarked

        if (searchRowBookmarked) {
            searchMenuBookmarkIcon.setImageResource(R.drawable.ic_star_bookmark)
        } else {
            searchMenuBookmarkIcon.setImageResource(R.drawable.ic_icon_favorite_white)
        }

        // The search path uses PopupMenuClickListener for rename (0) and share (1), bookmark kind
        // 1 and delete kind 2, all different from the home-row path.
        llMenuRename.setOnClickListener(
            PopupMenuClickListener(
                searchPopup, context, searchRowFile, searchFileItem2, 0
            )
        )
        llMenuBookmark.setOnClickListener(
            BookmarkToggleClickListener(
                searchFileListAdapter, searchFile2, context, searchMenuBookmarkIcon, searchPopup, 1
            )
        )
        llMenuDelete.setOnClickListener(
            DeleteMenuClickListener(
                searchFileListAdapter, searchPopup, context, searchFile2, 2
            )
        )
        llMenuShare.setOnClickListener(
            PopupMenuClickListener(
                searchPopup, context, searchRowFile, searchFileItem2, 1
            )
        )
    }

    // ── delete dialog confirm ──────────────────────────
    private fun confirmDelete(view: View) {
        // The side effects run only when the file exists and delete() returns true. A missing file
        // shows no toast, and the dialog is dismissed in every case.
        val file = anchor as File
        // The path is read before deletion so the bookmark can be cleared afterwards.
        val path = file.absolutePath
        if (file.exists()) {
            if (file.delete()) {
                // position picks which viewer gets the close broadcast: 1 sends "close_view_file",
                // 2 sends "active_office", and any other value sends none. LocalBroadcastManager
                // delivers only within this app's process.
                if (position == 1) {
                    val intentCustom = Intent("close_view_file")
                    intentCustom.putExtra(
                        "active", "close"
                    )
                    intentCustom.putExtra(
                        "path",
                        ""
                    )
                    LocalBroadcastManager.getInstance(item as Context)
                        .sendBroadcast(intentCustom)
                } else if (position == 2) {
                    val intentCustom2 = Intent("active_office")
                    intentCustom2.putExtra(
                        "active", "close"
                    )
                    intentCustom2.putExtra(
                        "path",
                        ""
                    )
                    LocalBroadcastManager.getInstance(item as Context)
                        .sendBroadcast(intentCustom2)
                }
                // For this constructor item holds the Context, hence the repeated casts. The
                // deleted path is unbookmarked, FileUtils.sendReloadBroadcast is called and a
                // delete_file event is logged.
                BookmarkStore.setBookmarked(item as Context, path, false)
                FileUtils.sendReloadBroadcast(item as Context)
                Toast.makeText(
                    item as Context,
                    (item as Context).getString(R.string.Successfully_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                MiscUtils.logAdmobEvent(item as Context, "delete_file")
            } else {
                Toast.makeText(
                    item as Context,
                    (item as Context).getString(R.string.File_not_deleted),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        (owner as Dialog).dismiss()
    }
}
