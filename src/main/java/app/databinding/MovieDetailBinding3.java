/*
 * Maps nine view ids to slots 1 to 9. Six of the views go to the base class, and the other three
 * are only type-checked here. The root ConstraintLayout is then tagged with this binding and
 * marked dirty. Since nothing is bound, executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;

public final class MovieDetailBinding3 extends MovieDetailBaseBinding {

    /**
     * These slot numbers must match the indexes read in the private constructor. Slot 0 is left
     * for the root, which is why the array is sized 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageMovie, 1);
        sViewsWithIds.put(R.id.textMovieName, 2);
        sViewsWithIds.put(R.id.textRatingType, 3);
        sViewsWithIds.put(R.id.textQuality, 4);
        sViewsWithIds.put(R.id.viewDot, 5);
        sViewsWithIds.put(R.id.imageStar, 6);
        sViewsWithIds.put(R.id.textRating, 7);
        sViewsWithIds.put(R.id.layoutEpisode, 8);
        sViewsWithIds.put(R.id.textEpisode, 9);
    }

    /**
     * The initial -1 is nonzero, so a pending rebind is reported from construction onward.
     */
    public long dirtyFlags = -1;

    public MovieDetailBinding3(View root) {
        this(root, mapBindings(root, 10, null, sViewsWithIds));
    }

    /**
     * Arguments follow the base-constructor order, not the slot order. For example, bindings[9]
     * (textEpisode) comes second, ahead of bindings[2] (textMovieName).
     */
    private MovieDetailBinding3(View root, Object[] bindings) {
        super(null, root, ((ImageView) bindings[1]),
                ((TextView) bindings[9]), ((TextView) bindings[2]),
                ((TextView) bindings[4]), ((TextView) bindings[7]),
                ((TextView) bindings[3]));
        // Views with an id but no field; the casts still check their types.
        ImageView imageStar = (ImageView) bindings[6];
        LinearLayout layoutEpisode = (LinearLayout) bindings[8];
        View viewDot = (View) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets the binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This only resets the pending flag; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
