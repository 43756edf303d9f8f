/*
 * Binds a RecyclerView list that mixes file rows with native ad slots, where a null entry in items
 * stands for an ad slot. onCreateViewHolder picks the holder type from getItemViewType.
 * onBindViewHolder fills each file row with its name, type icon, modification time and a bookmark
 * star read from the "AppDoc" preferences, then attaches row, menu and star click listeners that
 * receive this adapter. Ad rows show a shimmer placeholder and pass the inflated ad view to
 * DeferredTask after a delay. The bookmarked and lastBoundBookmarked fields are overwritten by
 * menus and binds, so each reflects only the latest row touched.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.ActionClickListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvador.xlsx.viewer.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.model.FileItem
import task.DeferredTask
import java.io.File
import java.util.Date

class FileListAdapter(activity: FragmentActivity, items: ArrayList<FileItem?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val activity: Activity
    @JvmField val items: List<FileItem?>
    /**
     * Set by OptionsClickListener to the bookmark state of the row whose menu was opened last.
     */
    @JvmField var bookmarked = false
    @JvmField var hasNativeAd = false
    /**
     * Rewritten on every file-row bind, so it holds the state of the most recently bound row only.
     */
    @JvmField var lastBoundBookmarked = false
    @JvmField var nativeAd: NativeAd? = null

    init {
        this.activity = activity
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    // A null entry marks a native ad slot.
    override fun getItemViewType(position: Int): Int =
        if (items[position] == null) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            // Only type-1 rows get a FileViewHolder, and type 1 means a non-null entry, so the !!
            // does not meet null here.
            val item = items[position]!!
            val file = File(item.path)

            holder.nameView.text = file.name

            val type = item.type
            // Each check is a whole-string regex match on item.type. .xls and .xlsx share one
            // icon, and a type that matches no branch gets no load call.
            when {
                type.matches(".pdf".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_pdf).into(holder.typeIcon)

                type.matches(".doc".toRegex()) || type.matches(".docx".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_doc).into(holder.typeIcon)

                type.matches(".xls".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_xls).into(holder.typeIcon)

                type.matches(".xlsx".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_xls).into(holder.typeIcon)

                type.matches(".txt".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_txt).into(holder.typeIcon)

                type.matches(".csv".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_csv).into(holder.typeIcon)

                type.matches(".ppt".toRegex()) || type.matches(".pptx".toRegex()) ->
                    Glide.with(holder.itemView).load(R.drawable.ic_item_ppt).into(holder.typeIcon)
            }

            val lastModified = file.lastModified()
            val format = DateFormat.format("HH:mm:ss, dd-MM-yyyy", Date(lastModified))
            holder.timeView.text = format

            val absolutePath = file.absolutePath
            val preferences =
                activity.getSharedPreferences("AppDoc", Context.MODE_PRIVATE)
            // A missing set counts as not bookmarked, and membership is tested by the file's
            // absolute path.
            val existingSet = preferences.getStringSet("KeyPath", null)
            val isBookmarked = existingSet?.contains(absolutePath) ?: false
            lastBoundBookmarked = isBookmarked

            if (isBookmarked) {
                holder.favoriteIcon.setImageResource(R.drawable.ic_star_bookmark)
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_icon_favorite_white)
            }

            // NextActionCallback later reads this listener's adapter as FileListAdapter and its
            // payload as the FileItem. OptionsClickListener with kind 0 casts this adapter and
            // holder back the same way.
            holder.mainLayout.setOnClickListener(ActionClickListener(2, this, item))
            val optionsClickListener = OptionsClickListener(this, holder, item, position, 0)
            holder.menuButton.setOnClickListener(optionsClickListener)
            holder.favoriteIcon.setOnClickListener(
                MultiActionClickListener(0, this, file, holder)
            )
        } else if (holder is AdViewHolder) {
            val adViewHolder = holder
            // A recycled ad holder still contains views from its previous bind, so the container
            // is emptied before the shimmer goes in.
            adViewHolder.adContainer.removeAllViews()
            val inflatedAd = LayoutInflater.from(activity)
                .inflate(R.layout.native_small_ads_home_item, null) as NativeAdView
            val shimmer = LayoutInflater.from(activity)
                .inflate(R.layout.shimmer_ads_native_home, null)
            adViewHolder.adContainer.addView(shimmer)
            // Handler() posts on the binding thread's looper. After 500 ms, DeferredTask receives
            // the holder and the inflated ad view.
            Handler().postDelayed(DeferredTask(12, adViewHolder, inflatedAd), 500L)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = LayoutInflater.from(activity)
        // viewType 0 mirrors the null-entry case of getItemViewType, and any other value yields a
        // file row.
        return if (viewType == 0) {
            val adItemView =
                context.inflate(R.layout.layout_item_native_home, parent, false)
            AdViewHolder(this, adItemView)
        } else {
            val fileItemView =
                context.inflate(R.layout.layout_item_list_file, parent, false)
            FileViewHolder(fileItemView)
        }
    }
}
