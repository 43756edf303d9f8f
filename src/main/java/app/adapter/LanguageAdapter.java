/*
 * Shows a list of languages, one item_language row each. The selected language is marked with a
 * check, and a flag is chosen from its code. Row taps go to an ActionClickListener of kind 4,
 * built with this adapter and the item. The Context is what Glide loads the flags with.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.model.LanguageItem;

import app.core.CompleteListener;

import com.alvador.xlsx.viewer.R;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAdapter extends Adapter {

    public final Context context;
    public final List<LanguageItem> items;
    public final CompleteListener listener;

    /**
     * The list is stored as given, so later changes to it appear after a rebind; null is allowed
     * and counts as zero items.
     */
    public LanguageAdapter(ArrayList<LanguageItem> itemList, CompleteListener listener, Context context) {
        this.items = itemList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        final LanguageItem item = items.get(position);
        // A null entry leaves the row unbound and without a click listener.
        if (item != null) {
            viewHolder.nameView.setText(item.name);
            // INVISIBLE keeps the check's layout space, unlike GONE.
            if (item.selected)
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            else viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            // Only the codes vi, en, es, it and hi get a flag; any other code loads nothing into
            // flagIcon.
            if (item.code.equals("vi")) {
                com.bumptech.glide.Glide.with(context).asDrawable().load(R.drawable.lg_vietnam).into(viewHolder.flagIcon);
            } else if (item.code.equals("en")) {
                com.bumptech.glide.Glide.with(context).asDrawable().load(R.drawable.ic_lg_english).into(viewHolder.flagIcon);

            } else if (item.code.equals("es")) {
                com.bumptech.glide.Glide.with(context).asDrawable().load(R.drawable.lg_span).into(viewHolder.flagIcon);

            } else if (item.code.equals("it")) {
                com.bumptech.glide.Glide.with(context).asDrawable().load(R.drawable.ic_lg_iatian).into(viewHolder.flagIcon);

            } else if (item.code.equals("hi")) {
                com.bumptech.glide.Glide.with(context).asDrawable().load(R.drawable.ic_lg_hindi).into(viewHolder.flagIcon);

            }
            viewHolder.itemLayout.setOnClickListener(new androidx.appcompat.widget.ActionClickListener(4, this, item));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }
}
