/*
 * List adapter for search results: each row inflates the item_search layout and is bound by a
 * SliderViewHolder that forwards clicks to the stored handler.
 */
package ui.search;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDetailBaseBinding;

import app.tv.episodes.MovieDiffCallback;

import app.tv.home.ClickHandler;
import app.tv.home.SliderViewHolder;

import com.evderen.android.tv.R;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultAdapter extends BaseListAdapter {
    public final Function1 listener;

    public SearchResultAdapter(ClickHandler clickHandler) {
        super(DIFF_CALLBACK);
        this.listener = clickHandler;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemDetailBaseBinding inflate = (ItemDetailBaseBinding) DataBindingUtil.inflate(inflater, R.layout.item_search, parent, false);
        // Throws if data binding returns null for the inflated layout.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new SliderViewHolder(inflate, this.listener);
    }

    /**
     * One diff callback instance is shared by every adapter of this class to compare old and new
     * result lists.
     */
    public static final MovieDiffCallback DIFF_CALLBACK = new MovieDiffCallback(8);
}
