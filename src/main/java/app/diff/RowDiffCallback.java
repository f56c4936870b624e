package app.diff;

import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.Objects;

/**
 * Compares the home's rows when they are replaced: a row is the same when its title is, and its
 * content is the same when it holds equal items in the same order.
 */
public final class RowDiffCallback extends DiffCallback<ListRow> {

    @Override
    public boolean areItemsTheSame(ListRow oldItem, ListRow newItem) {
        return Objects.equals(oldItem.getHeaderItem().getName(), newItem.getHeaderItem().getName());
    }

    @Override
    public boolean areContentsTheSame(ListRow oldItem, ListRow newItem) {
        ObjectAdapter oldItems = oldItem.getAdapter();
        ObjectAdapter newItems = newItem.getAdapter();
        if (oldItems.size() != newItems.size()) {
            return false;
        }
        for (int i = 0; i < oldItems.size(); i++) {
            if (!Objects.equals(oldItems.get(i), newItems.get(i))) {
                return false;
            }
        }
        return true;
    }
}
