/*
 * Caches the name, time, type, favorite, menu and main-layout views of one file row so that
 * binding code does not look them up again. MultiActionClickListener kind 0 expects this holder
 * for FileListAdapter rows.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alvador.xlsx.viewer.R;

public final class FileViewHolder extends ViewHolder {
    public final TextView nameView, timeView;
    public final ImageView typeIcon, favoriteIcon, menuButton;
    public final ConstraintLayout mainLayout;

    public FileViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tvName);
        timeView = itemView.findViewById(R.id.tvTime);
        typeIcon = itemView.findViewById(R.id.imgType);
        favoriteIcon = itemView.findViewById(R.id.imgFavorite);
        mainLayout = itemView.findViewById(R.id.my_main);
        menuButton = itemView.findViewById(R.id.menu);
    }
}
