/*
 * Adds Hilt wiring for TvMyListFragment on top of HomeMovieFragment. It wraps the fragment's
 * context in a Hilt context wrapper, clones the layout inflater onto a wrapper, builds a
 * FragmentComponentManager lazily, and routes default view-model factories through Hilt. Both
 * onAttach overloads create the context wrapper first and then run the one-time step guarded by
 * injectionDone. generatedComponent uses double-checked locking on lock, so concurrent callers
 * share one manager.
 */
package tv.mylist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.evderen.android.tv.ui.myList.TvMyListFragment;

import movies.home.HomeMovieFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends HomeMovieFragment implements GeneratedComponentManager {
    /**
     * Created once by injectContextIfNeeded and returned from getContext afterwards;
     * onAttach(Activity) compares it with the new activity to detect re-attachment elsewhere.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when the context fix is disabled, which lets getContext return the wrapper even after
     * super.getContext() becomes null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object lock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        // Re-attaching to the same activity passes; a different activity fails the state check,
        // because the wrapper keeps the first context.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Nothing is injected; only the component and the fragment type are checked.
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) generatedComponent();
            TvMyListFragment fragment = (TvMyListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        if (!this.injectionDone) {
            this.injectionDone = true;
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) generatedComponent();
            TvMyListFragment fragment = (TvMyListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapper gives views inflated by this fragment the Hilt
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void injectContextIfNeeded() {
        if (this.contextWrapper == null) {
            // The wrapper is created once; later calls keep the first wrapper even if super.getContext()
            // changes.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.lock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first onAttach, super.getContext() is null and hasBaseContext is false, so
        // this returns null instead of wrapping a null context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        injectContextIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
