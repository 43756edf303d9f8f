/*
 * Shows a list of guide cards, each with a Glide-loaded image, a title and a content text, using
 * one row layout and GuideViewHolder.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvador.xlsx.viewer.R
import model.GuideItem

class GuideAdapter(
    val activity: Activity,
    val guides: List<GuideItem>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives zero rows, so onBindViewHolder and its guides!! are only reached when
     * guides is set.
     */
    override fun getItemCount(): Int = guides?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val guideHolder = holder as GuideViewHolder
        val item = guides!![position]

        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity)
            .load(item.imageRes)
            .into(guideHolder.thumbnail)

        guideHolder.titleView.text = item.title
        guideHolder.contentView.text = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_guide, parent, false)
        return GuideViewHolder(view)
    }
}
