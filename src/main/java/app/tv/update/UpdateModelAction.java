/*
 * CacheListener bound to a TVUpdateViewModel and an integer type, both fixed at construction; the
 * class declares no methods of its own.
 */
package app.tv.update;

import com.evderen.android.tv.ui.update.TVUpdateViewModel;

import app.download.CacheListener;

public final class UpdateModelAction implements CacheListener {
    public final int type;
    public final TVUpdateViewModel viewModel;

    public UpdateModelAction(TVUpdateViewModel tVUpdateViewModel, int i) {
        this.type = i;
        this.viewModel = tVUpdateViewModel;
    }
}
