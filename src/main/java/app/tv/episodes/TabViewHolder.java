/*
 * Binds one tab title: sets its text and click action, and shows the selection indicator only on
 * the tab at the adapter's selectedPosition.
 */
package app.tv.episodes;

import android.view.View;

import app.databinding.TabBaseBinding;
import app.ui.listeners.ActionClickListener;

import movies.home.BaseViewHolder;

import kotlin.jvm.functions.Function1;

public final class TabViewHolder extends BaseViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final TabAdapter adapter;
    public final TabBaseBinding binding;
    public final Function1 onTabClick;

    public TabViewHolder(TabAdapter tabAdapter, TabBaseBinding binding, Function1 tabListener) {
        super(binding);
        this.adapter = tabAdapter;
        this.binding = binding;
        this.onTabClick = tabListener;
    }

    @Override
    public final void bind(Object obj) {
        String data = (String) obj;
        TabBaseBinding tabBaseBinding = this.binding;
        tabBaseBinding.tabTextView.setText(data);
        // The click action receives the adapter and this holder, not the title string.
        tabBaseBinding.tabTextView.setOnClickListener(new ActionClickListener(this.adapter, 3, this));
        View viewSelected = tabBaseBinding.tabSelectedView;
        // 4 is View.INVISIBLE, which hides the indicator but keeps its space so the tabs don't
        // shift; 0 is View.VISIBLE.
        viewSelected.setVisibility((getBindingAdapterPosition() != this.adapter.selectedPosition) ? 4 : 0);
    }

}
