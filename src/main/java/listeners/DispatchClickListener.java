package listeners;

import android.view.View;

import app.profile.AvatarAdapter;
import app.tv.home.MovieSliderAdapter;
import app.tv.home.SliderViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * The clicks of SliderViewHolder's rows; kind picks the row: 4 a slider movie (the adapter's click
 * handler gets it), 8 an avatar (it becomes the highlighted one), 10 a search result (the holder's
 * listener gets it).
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object item;

    public DispatchClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (kind) {
            case 4:
                ((MovieSliderAdapter) owner).movieClickHandler.invoke(item);
                return;
            case 8: {
                AvatarAdapter adapter = (AvatarAdapter) owner;
                adapter.selectedIndex = ((SliderViewHolder) item).getBindingAdapterPosition();
                adapter.notifyDataSetChanged();
                return;
            }
            default:
                ((Function1<Object, Object>) ((SliderViewHolder) owner).owner).invoke(item);
        }
    }
}
