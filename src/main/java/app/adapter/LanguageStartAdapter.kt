/*
 * Lists the start screen's languages and tracks the chosen row. selectedPosition starts at the
 * first preselected item. Binding sets each row's flag, name and background, plus a click listener
 * that holds the row's position and item.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvador.xlsx.viewer.R
import app.model.LanguageItem
import app.core.CompleteListener

class LanguageStartAdapter(
    val items: ArrayList<LanguageItem>?,
    val host : CompleteListener,
    val context: Context
) : RecyclerView.Adapter<LanguageStartViewHolder>() {

    /**
     * Index of the selected row, or -1 when none is selected. Both onBindViewHolder and
     * LanguageClickListener write it.
     */
    var selectedPosition = items?.indexOfFirst { it.selected } ?: -1

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageStartViewHolder {
        // Inflated with attachToRoot false, since RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language_start, parent, false)
        return LanguageStartViewHolder(this,view)
    }

    override fun onBindViewHolder(holder: LanguageStartViewHolder, position: Int) {
        // items is non-null here, because a null list reports zero rows and is never bound.
        val item = items!![position]
        holder.flagView.setImageResource(item.flagRes)
        holder.nameText.setText(item.name)
        // Both branches set a background, so a recycled row never keeps the selected look of the
        // row it last showed.
        if (item.selected) {
            // A preselected item becomes the adapter's selection once it is bound.
            holder.adapter.selectedPosition = holder.absoluteAdapterPosition
            holder.itemView.setBackgroundResource(R.drawable.border_bottom_item_lang_select2)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.border_bottom_item_lang2)
        }
        // The listener captures the position at bind time.
        holder.layoutItem.setOnClickListener(LanguageClickListener(this,position,item))
    }


}
