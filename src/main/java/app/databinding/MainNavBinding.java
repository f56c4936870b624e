/*
 * Builds the concrete binding for the view tree. It maps eighteen view ids to slots 1 to 18 of an
 * array, casts each slot into the matching base-constructor parameter and tags the root view with
 * this binding. No expressions are bound, so the dirty flag only records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;

public final class MainNavBinding extends MainNavBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the size passed below is 19, one more than the highest slot, 18.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSearch, 1);
        sViewsWithIds.put(R.id.imageSearch, 2);
        sViewsWithIds.put(R.id.textSearch, 3);
        sViewsWithIds.put(R.id.layoutHome, 4);
        sViewsWithIds.put(R.id.imageHome, 5);
        sViewsWithIds.put(R.id.textHome, 6);
        sViewsWithIds.put(R.id.layoutTrending, 7);
        sViewsWithIds.put(R.id.imageTrending, 8);
        sViewsWithIds.put(R.id.textTrending, 9);
        sViewsWithIds.put(R.id.layoutSchedules, 10);
        sViewsWithIds.put(R.id.imageSchedules, 11);
        sViewsWithIds.put(R.id.textSchedulers, 12);
        sViewsWithIds.put(R.id.layoutMyList, 13);
        sViewsWithIds.put(R.id.imageMyList, 14);
        sViewsWithIds.put(R.id.textMyList, 15);
        sViewsWithIds.put(R.id.layoutMyBoard, 16);
        sViewsWithIds.put(R.id.imageSettings, 17);
        sViewsWithIds.put(R.id.textSettings, 18);
    }

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public MainNavBinding(View root) {
        this(root, mapBindings(root, 19, null, sViewsWithIds));
    }

    /**
     * Slots are paired with parameters by position. For example, R.id.imageHome is mapped to 5
     * above, so bindings[5] becomes the first ImageView argument, imageHome. Slot 16 goes to
     * layoutMyBoard, and slots 17 and 18 go to imageSettings and textSettings. A view whose type
     * differs from its cast throws ClassCastException here.
     */
    private MainNavBinding(View root, Object[] bindings) {
        super(null, root, ((ImageView) bindings[5]),
                ((ImageView) bindings[14]), ((ImageView) bindings[11]),
                ((ImageView) bindings[2]), ((ImageView) bindings[17]),
                ((ImageView) bindings[8]), ((LinearLayout) bindings[4]),
                ((LinearLayout) bindings[16]), ((LinearLayout) bindings[13]),
                ((LinearLayout) bindings[10]), ((LinearLayout) bindings[1]),
                ((LinearLayout) bindings[7]), ((TextView) bindings[6]),
                ((TextView) bindings[15]), ((TextView) bindings[12]),
                ((TextView) bindings[3]), ((TextView) bindings[18]),
                ((TextView) bindings[9]), ((ConstraintLayout) bindings[0]));
        // rootLayout is bindings[0]. This clears its plain tag, which is separate from the keyed
        // R.id.dataBinding tag set on the root in the next line.
        rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag and asks ViewDataBinding to schedule a later executeBindings.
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
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only effect; no view is written. hasPendingBindings then
            // returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
