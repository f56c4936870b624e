/*
 * Builds the player controls binding by mapping eighteen view ids to slots 1 to 18 of a
 * nineteen-entry array, with slot 0 as the root ConstraintLayout. Thirteen of the mapped views
 * plus the root fill the base fields. The seek background, rewind, fast-forward, position and
 * duration views are only cast locally. A one-bit dirty flag, set by invalidateAll and cleared by
 * executeBindings, reports pending rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import androidx.databinding.ViewDataBinding;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding  {

    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.backgroundSeek, 1);
        viewIds.put(R.id.buttonBack, 2);
        viewIds.put(R.id.textMovieName, 3);
        viewIds.put(R.id.textEpisodeName, 4);
        viewIds.put(R.id.textAction, 5);
        viewIds.put(R.id.buttonNextEpisode, 6);
        viewIds.put(R.id.textNextEpisode, 7);
        viewIds.put(R.id.imageNextEpisode, 8);
        viewIds.put(R.id.buttonEpisode, 9);
        viewIds.put(R.id.buttonAudioTrack, 10);
        viewIds.put(R.id.buttonSubtitle, 11);
        viewIds.put(R.id.buttonSettings, 12);
        viewIds.put(R.id.buttonPlayPause, 13);
        // The exo_ prefixed ids share this map; apart from exoProgressCustom at 16, they reach
        // only local variables.
        viewIds.put(R.id.exo_rew, 14);
        viewIds.put(R.id.exo_ffwd, 15);
        viewIds.put(R.id.exoProgressCustom, 16);
        viewIds.put(R.id.exo_position, 17);
        viewIds.put(R.id.exo_duration, 18);
    }

    public long dirtyFlags = -1L;

    public PlayerControlsBindingImpl(View root) {
        // Nineteen entries: the root at 0 plus slots 1 to 18. The count must exceed the highest
        // slot, 18.
        this(root, ViewDataBinding.mapBindings(root, 19, null, viewIds));
    }

    private PlayerControlsBindingImpl(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example
        // audioTrackButton comes from slot 10 (buttonAudioTrack) and rootLayout from slot 0.
        super(
            null,
            root,
            (ImageView) bindings[10],
            (ImageView) bindings[2],
            (ImageView) bindings[9],
            (LinearLayout) bindings[6],
            (ImageView) bindings[13],
            (ImageView) bindings[12],
            (ImageView) bindings[11],
            (DefaultTimeBar) bindings[16],
            (ImageView) bindings[8],
            (ConstraintLayout) bindings[0],
            (TextView) bindings[5] ,
            (TextView) bindings[4] ,
            (TextView) bindings[3] ,
            (TextView) bindings[7]
        );

        // Views of the layout that have no field of their own
        View backgroundSeek = (View) bindings[1];
        TextView durationText = (TextView) bindings[18];
        ImageView fastForwardButton = (ImageView) bindings[15];
        TextView positionText = (TextView) bindings[17];
        ImageView rewindButton = (ImageView) bindings[14];

        // rootLayout is slot 0, so this clears the root element's plain tag before the keyed
        // binding tag is set on root.
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {

        synchronized(this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();

    }

}
