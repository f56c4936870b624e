/*
 * Holds final references to three CustomButtons, an ImageView, a ConstraintLayout, a ProgressBar
 * and two TextViews. All of them are assigned once by the constructor in the parameter order
 * declared below.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.customviews.CustomButton;

public abstract class UpdateDialogBaseBinding extends ViewDataBinding {

    public final CustomButton buttonCancel;

    public final CustomButton buttonSkipVer;

    public final CustomButton buttonUpdateNow;

    public final ImageView imageMask;

    public final ConstraintLayout layoutDownloading;

    public final ProgressBar progressDownload;

    public final TextView textChangelog;

    public final TextView textPercent;

    /**
     * The three CustomButton parameters share a type, and so do the two TextViews, so their
     * position in this list is the only thing tying each incoming view to its field.
     */
    public UpdateDialogBaseBinding(Object _bindingComponent, View _root,
            CustomButton buttonCancel, CustomButton buttonSkipVer,
            CustomButton buttonUpdateNow, ImageView imageMask,
            ConstraintLayout layoutDownloading, ProgressBar progressDownload,
            TextView textChangelog, TextView textPercent) {
        // The 0 means ViewDataBinding has no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.buttonCancel = buttonCancel;
        this.buttonSkipVer = buttonSkipVer;
        this.buttonUpdateNow = buttonUpdateNow;
        this.imageMask = imageMask;
        this.layoutDownloading = layoutDownloading;
        this.progressDownload = progressDownload;
        this.textChangelog = textChangelog;
        this.textPercent = textPercent;
    }
}
