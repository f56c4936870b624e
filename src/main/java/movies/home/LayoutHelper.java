package movies.home;

import androidx.recyclerview.widget.RecyclerView;

/** A list and its layout manager at the time of a scroll event. */
public final class LayoutHelper {
    public final RecyclerView recyclerView;
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }
}
