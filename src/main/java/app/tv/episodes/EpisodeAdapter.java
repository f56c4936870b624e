/*
 * Shows episodes as numbered items: each row inflates the item_episode layout and gets a holder
 * that shares this adapter's selection and click callback.
 */
package app.tv.episodes;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;

import app.databinding.EpisodeNumberBinding;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

public final class EpisodeAdapter extends BaseListAdapter {
    public static final MovieDiffCallback DIFF_CALLBACK = new MovieDiffCallback(0);
    public final Function1 listener;
    /**
     * This is an episode number, not a list position, and the holder compares it with each item's
     * number; starting at 1 marks the episode numbered 1 on first bind.
     */
    public int selectedIndex = 1;

    public EpisodeAdapter(Function1 listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater layoutInflater, RecyclerView parent) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // Inflated unattached (false) so the RecyclerView adds the view to the parent itself.
        EpisodeNumberBinding binding = (EpisodeNumberBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_episode, parent, false, null);
        return new EpisodeViewHolder(this, binding, this.listener);
    }

}
