/*
 * Looks up a language row's views once, when the row is created, so binding only fills them. The
 * adapter is kept so binding can write selectedPosition through the holder.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvador.xlsx.viewer.R

/**
 * Holds the flag, name and container views of one language row, plus the adapter that owns the
 * row.
 */
class LanguageStartViewHolder(adapter: LanguageStartAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val adapter = adapter
    val nameText: TextView = itemView.findViewById(R.id.tvLang)
    val layoutItem: RelativeLayout = itemView.findViewById(R.id.layoutItem)
    val flagView: ImageView = itemView.findViewById(R.id.icLang)

}
