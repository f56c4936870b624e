/*
 * Finds seven views by id and passes four of them to the base class. The other three are
 * type-checked locally, and the root ConstraintLayout is tagged with this binding. invalidateAll
 * sets the pending flag and requests a rebind, and executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.evderen.android.tv.R;

public final class ProfileMenuBinding extends ProfileMenuBaseBinding {

    /**
     * The highest slot is 7, so mapBindings below is given a size of 8, with slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLine, 1);
        sViewsWithIds.put(R.id.textUserMenu, 2);
        sViewsWithIds.put(R.id.textManageProfile, 3);
        sViewsWithIds.put(R.id.textChangePassword, 4);
        sViewsWithIds.put(R.id.textSignOut, 5);
        sViewsWithIds.put(R.id.buttonBack, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    /**
     * Because -1 is nonzero, a pending rebind is reported as soon as the object exists.
     */
    public long dirtyFlags = -1;

    public ProfileMenuBinding(View root) {
        this(root, mapBindings(root, 8, null, sViewsWithIds));
    }

    private ProfileMenuBinding(View root, Object[] bindings) {
        // Arguments are in base-constructor order: buttonBack comes from slot 6, then
        // textChangePassword from 4, textManageProfile from 3 and textSignOut from 5. Swapping two
        // TextView slots would compile but bind the wrong views.
        super(null, root, ((ImageView) bindings[6]),
                ((TextView) bindings[4]), ((TextView) bindings[3]),
                ((TextView) bindings[5]));
        // Views with an id but no field; the casts still check their types.
        FragmentContainerView container = (FragmentContainerView) bindings[7];
        Guideline guideLine = (Guideline) bindings[1];
        TextView textUserMenu = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keys the binding to the root view so it can be looked up later.
        root.setTag(R.id.dataBinding, this);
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
            // Resets the flag only; no view is changed.
            this.dirtyFlags = 0;
        }
    }
}
