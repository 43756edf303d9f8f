/*
 * Holds the image and two text views of one guide row, looked up once at creation so GuideAdapter
 * can bind without searching again.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvador.xlsx.viewer.R

class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.img_guide)
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
}
