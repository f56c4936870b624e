package movies.home;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A list row inflated through data binding; BaseListAdapter binds its item through bind. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public abstract void bind(Object item);
}
