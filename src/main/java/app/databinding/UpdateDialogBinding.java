/*
 * Maps eleven view ids to slots 1 to 11 and passes eight of those views to the base class. The
 * other three are type-checked locally, and the root FrameLayout is tagged with this binding. No
 * expressions are bound, so the dirty flag only marks a pending rebind until executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

public final class UpdateDialogBinding extends UpdateDialogBaseBinding {

    /**
     * The highest slot is 11, so mapBindings below gets a size of 12, with slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(R.id.textChangelog, 2);
        sViewsWithIds.put(R.id.buttonUpdateNow, 3);
        sViewsWithIds.put(R.id.buttonSkipVer, 4);
        sViewsWithIds.put(R.id.imageMask, 5);
        sViewsWithIds.put(R.id.layoutDownloading, 6);
        sViewsWithIds.put(R.id.imageDialogLogo, 7);
        sViewsWithIds.put(R.id.textTitleVersion, 8);
        sViewsWithIds.put(R.id.progressDownload, 9);
        sViewsWithIds.put(R.id.textPercent, 10);
        sViewsWithIds.put(R.id.buttonCancel, 11);
    }

    /**
     * -1 is nonzero, so a pending rebind is reported from construction onward.
     */
    public long dirtyFlags = -1;

    public UpdateDialogBinding(View root) {
        this(root, mapBindings(root, 12, null, sViewsWithIds));
    }

    private UpdateDialogBinding(View root, Object[] bindings) {
        // Arguments follow base-constructor order: buttonCancel comes from slot 11, buttonSkipVer
        // from 4 and buttonUpdateNow from 3. layoutDownloading comes from slot 6, a
        // ConstraintLayout separate from the FrameLayout root at slot 0.
        super(null, root, ((CustomButton) bindings[11]),
                ((CustomButton) bindings[4]), ((CustomButton) bindings[3]),
                ((ImageView) bindings[5]), ((ConstraintLayout) bindings[6]),
                ((ProgressBar) bindings[9]),
                ((TextView) bindings[2]), ((TextView) bindings[10]));
        // Views with an id but no field; the casts still check their types.
        ImageView imageDialogLogo = (ImageView) bindings[7];
        TextView textTitle = (TextView) bindings[1];
        TextView textTitleVersion = (TextView) bindings[8];
        ((FrameLayout) bindings[0]).setTag(null);
        // The keyed tag lets the binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and asks ViewDataBinding to schedule a rebind.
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
            // Only the flag is reset; none of the views is written.
            this.dirtyFlags = 0;
        }
    }
}
