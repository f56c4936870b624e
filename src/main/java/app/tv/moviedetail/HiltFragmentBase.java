/*
 * Base fragment that connects a Hilt fragment component to the Android fragment lifecycle. Both
 * onAttach overloads build the context wrapper and mark the fragment injected once.
 * generatedComponent builds the FragmentComponentManager lazily with double-checked locking on
 * componentLock, and the volatile field lets other threads see the built manager. getContext and
 * onGetLayoutInflater hand out contexts wrapped by the manager, and the view-model factory is
 * passed through Hilt's default factories. initializeContext needs the fragment to be attached,
 * because it reads super.getContext().
 */
package app.tv.moviedetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class HiltFragmentBase<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix; when true, getContext returns the wrapper even after the
     * base context has become null.
     */
    public boolean contextWrapperChecked;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the injection step runs at most once even if both are
     * called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // The check fails only when a wrapper already exists and was built for a different
        // activity than the one now attaching.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the component is only checked for null.
            TvMovieDetailFragment_GeneratedInjector injector = (TvMovieDetailFragment_GeneratedInjector) generatedComponent();
            TvMovieDetailFragment fragment = (TvMovieDetailFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the component is only checked for null.
            TvMovieDetailFragment_GeneratedInjector injector = (TvMovieDetailFragment_GeneratedInjector) generatedComponent();
            TvMovieDetailFragment fragment = (TvMovieDetailFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated for this fragment get the component-wrapped
        // context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is created once, and every call then asks that same manager for its
        // component.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperChecked) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    public final void initializeContext() {
        // The wrapper is built only once, so later calls keep the first wrapper even if the base
        // context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's factory is passed as the delegate that DefaultViewModelFactories wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
