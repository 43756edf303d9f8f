package app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.f1_2;

import com.alvador.xlsx.viewer.R;

/**
 * Row holder for the ad slot. It keeps its adapter and the R.id.fr_ads_home container.
 */
public final class AdViewHolder extends f1_2 {
    public final FileListAdapter adapter;
    public final FrameLayout adContainer;

    public AdViewHolder(FileListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        adContainer = view.findViewById(R.id.fr_ads_home);

    }
}
