package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the on-screen keyboard's six-column grid: the first two keys (space and backspace)
 * take half a row each, every other key one column.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public SpanLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return position < 2 ? 3 : 1;
    }
}
