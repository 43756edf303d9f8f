/*
 * Holds one list row for FileListAdapter, keeping a reference back to that adapter and the
 * fr_ads_home FrameLayout found in the row's view.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alvador.xlsx.viewer.R;

public final class AdViewHolder extends ViewHolder {
    public final FileListAdapter adapter;
    public final FrameLayout adContainer;

    public AdViewHolder(FileListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        adContainer = view.findViewById(R.id.fr_ads_home);

    }
}
