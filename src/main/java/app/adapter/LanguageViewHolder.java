/*
 * Caches the check mark, name, clickable row layout and flag icon of one item_language row.
 * LanguageAdapter shows or hides imgCheck and loads the flag into icLang.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alvador.xlsx.viewer.R;

public final class LanguageViewHolder extends ViewHolder {
    public final TextView nameView;
    public final LinearLayout itemLayout;
    public final ImageView checkIcon, flagIcon;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        checkIcon = itemView.findViewById(R.id.imgCheck);
        nameView = itemView.findViewById(R.id.txtName);
        itemLayout = itemView.findViewById(R.id.layoutItem);
        flagIcon = itemView.findViewById(R.id.icLang);
    }
}
