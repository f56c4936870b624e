package movies.home;

import androidx.databinding.ViewDataBinding;

/** The schedule's rows: a BaseViewHolder that their own adapter binds. */
public abstract class BindingViewHolder extends BaseViewHolder {

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding);
    }
}
