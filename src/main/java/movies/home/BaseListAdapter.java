package movies.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of items diffed by the given callback: subclasses inflate their row, which binds the item
 * at its position.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseListAdapter extends ListAdapter<Object, BaseViewHolder> {

    public BaseListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract BaseViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
