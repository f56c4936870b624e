/*
 * Binds the settings layout. mapBindings fills eight slots from the id map, and four of them go to
 * SettingsBaseBinding as the image field and the three text fields. A single dirty flag, read and
 * written under this object's lock, records pending rebinds: invalidateAll sets it and
 * executeBindings clears it without changing any views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class SettingsBinding extends SettingsBaseBinding {

    public static final SparseIntArray settingsViewIds;
    public long settingsDirtyFlags;

    public SettingsBinding(View view) {
        // Eight slots: the root ConstraintLayout at 0 and the seven mapped ids at slots 1 to 7.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 8, (IncludedLayouts) null, settingsViewIds));
    }

    private SettingsBinding(View view, Object[] bindings) {
        // Field names differ from the ids: settingsTextUserMenu gets textContact (slot 3),
        // settingsTextContact gets textExitOnStream (slot 4) and settingsTextExit gets textVersion
        // (slot 7). The image is buttonBack from slot 5.
        super(null, view, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[7]);
        settingsDirtyFlags = -1;
        final FragmentContainerView container = (FragmentContainerView) bindings[6];
        final Guideline guideLine = (Guideline) bindings[1];
        final TextView textUserMenu = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            settingsDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return settingsDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            settingsDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        settingsViewIds = new SparseIntArray();
        settingsViewIds.put(com.evderen.android.tv.R.id.guideLine, 1);
        settingsViewIds.put(com.evderen.android.tv.R.id.textUserMenu, 2);
        settingsViewIds.put(com.evderen.android.tv.R.id.textContact, 3);
        settingsViewIds.put(com.evderen.android.tv.R.id.textExitOnStream, 4);
        settingsViewIds.put(com.evderen.android.tv.R.id.buttonBack, 5);
        settingsViewIds.put(com.evderen.android.tv.R.id.container, 6);
        settingsViewIds.put(com.evderen.android.tv.R.id.textVersion, 7);
    }
}
