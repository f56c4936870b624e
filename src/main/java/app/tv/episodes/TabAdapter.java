/*
 * Shows tab titles as strings, inflating item_season for each one and giving each holder this
 * adapter's selection and click callback.
 */
package app.tv.episodes;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;

import app.databinding.TabBaseBinding;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

public final class TabAdapter extends BaseListAdapter {
    public static final MovieDiffCallback DIFF_CALLBACK = new MovieDiffCallback(1);
    public final Function1 listener;
    /**
     * Binding position of the tab whose indicator is shown; as an unset int it starts at 0, so the
     * first tab shows as selected.
     */
    public int selectedPosition;

    public TabAdapter(Function1 listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater layoutInflater, RecyclerView parent) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // Not attached to the parent here; the RecyclerView adds the view itself.
        TabBaseBinding binding = (TabBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_season, parent, false, null);
        return new TabViewHolder(this, binding, this.listener);
    }

}
