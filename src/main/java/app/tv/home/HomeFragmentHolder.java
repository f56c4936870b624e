/*
 * Child attach-state listener holding a home fragment; its attach and detach callbacks take no
 * action.
 */
package app.tv.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.ui.home.TvHomeFragment;

public final class HomeFragmentHolder implements RecyclerView.OnChildAttachStateChangeListener {
    public final TvHomeFragment fragment;

    public HomeFragmentHolder(TvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
