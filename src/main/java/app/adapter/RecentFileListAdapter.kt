/*
 * Binds a list of recent files to rows. Each row shows the file name, an icon picked from the
 * item's type, the last-modified time, and a star that reflects whether the file's absolute path
 * is in the saved bookmark set. The row, the menu button and the star each get their own listener
 * object, and each listener is built with this adapter.
 */
package app.adapter

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.ActionClickListener
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvador.xlsx.viewer.R
import app.model.FileItem
import app.core.NotificationParams
import app.favorite.SearchHost
import java.io.File
import java.util.Date

class RecentFileListAdapter(
    @JvmField val context: Activity,
    private val dataList: List<FileItem>,
    val searchHost: SearchHost,
    private val notificationParams: NotificationParams
) :
    RecyclerView.Adapter<ListFileViewHolder>() {
    /**
     * This is overwritten on every bind, so after scrolling it holds the bookmark state of
     * whichever row was bound last.
     */
    @JvmField var favorite: Boolean = false
    @JvmField var menuBookmarked: Boolean = false

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListFileViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_item_list_file, parent, false)
        return ListFileViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ListFileViewHolder, position: Int) {
        val fileData = dataList[position]
        val f = File(fileData.path)
        holder.nameView.text = f.getName()

        /// hien anh
        val ext = fileData.type
        // Regex.matches needs the whole type string to match. For example, a type of ".xlsx" takes
        // the xlsx branch and gets the xls icon. A type that matches no branch sets no icon.
        when {
            ext.matches(Regex(".pdf")) -> setImage(holder, holder.typeIcon, R.drawable.ic_item_pdf)
            ext.matches(Regex(".doc")) || ext.matches(Regex(".docx")) -> setImage(
                holder,
                holder.typeIcon,
                R.drawable.ic_item_doc
            )

            ext.matches(Regex(".xls")) -> setImage(holder, holder.typeIcon, R.drawable.ic_item_xls)
            ext.matches(Regex(".xlsx")) -> setImage(holder, holder.typeIcon, R.drawable.ic_item_xls)
            ext.matches(Regex(".txt")) -> setImage(holder, holder.typeIcon, R.drawable.ic_item_txt)
            ext.matches(Regex(".csv")) -> setImage(holder, holder.typeIcon, R.drawable.ic_item_csv)
            ext.matches(Regex(".ppt")) || ext.matches(Regex(".pptx")) -> setImage(
                holder,
                holder.typeIcon,
                R.drawable.ic_item_ppt
            )
        }

        val lastModified = f.lastModified()
        // The format puts 24-hour time first, then day-month-year.
        val modifiedTime: CharSequence = DateFormat.format("HH:mm:ss, dd-MM-yyyy", Date(lastModified))
        holder.timeView.text = modifiedTime

        val filePath = f.getAbsolutePath()
        // The bookmark set is read on every bind, from the "AppDoc" preferences under "KeyPath". A
        // missing set counts as not bookmarked.
        val appDocPrefs: SharedPreferences = context.getSharedPreferences("AppDoc", MODE_PRIVATE)

        val bookmarkedPaths: Set<String>? = appDocPrefs.getStringSet("KeyPath", null)

        if (bookmarkedPaths?.contains(filePath) ?: false) {
            favorite = true
        } else {
            favorite = false
        }


        if (favorite) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_star_bookmark)
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_icon_favorite_white)
        }

        holder.mainLayout.setOnClickListener(ActionClickListener(5, this, fileData))

        holder.menuButton.setOnClickListener(OptionsClickListener(this,holder,fileData,position,1))

        holder.favoriteIcon.setOnClickListener(
            MultiActionClickListener(1,this,f,holder)
        )
    }

    /**
     * Loads the drawable through Glide, with the row's view as the request scope, and replaces
     * whatever the ImageView showed before.
     */
    private fun setImage(holder: ListFileViewHolder, imageView: ImageView, resId: Int) {
        Glide.with(holder.itemView).load(resId).into(imageView)
    }
}
