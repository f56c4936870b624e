/*
 * One listener class serves two buttons on the history screen, with kind choosing the action: kind
 * 0 pops the navigation back stack, and any other kind asks the view model to reload the history.
 */
package app.history;

import android.view.View;

import com.evderen.android.tv.ui.history.TvHistoryFragment;
import com.evderen.android.tv.ui.history.TvHistoryViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {

    public final int kind;
    public final TvHistoryFragment fragment;

    public HistoryClickListener(TvHistoryFragment tvHistoryFragment, int i) {
        this.kind = i;
        this.fragment = tvHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        TvHistoryFragment tvHistoryFragment = this.fragment;
        switch (this.kind) {
            case 0:
                int index = TvHistoryFragment.DEFAULT_INDEX;
                // Throws if the fragment is null, before any navigation or view model access
                // happens.
                Intrinsics.checkNotNullParameter(tvHistoryFragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(tvHistoryFragment).popBackStack();
                return;
            // Every kind other than 0, not only 1, triggers the reload.
            default:
                int i = TvHistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tvHistoryFragment, "this$0");
                TvHistoryViewModel viewModel = tvHistoryFragment.getViewModel();
                viewModel.getClass();
                viewModel.launch(true, new ReloadCoroutine(viewModel, null));
                return;
        }
    }
}
