/*
 * Adds Hilt wiring to HomeMovieFragment for the trending screen. On the first attach it builds a
 * context wrapper tied to this fragment. It then resolves the fragment's component through a
 * FragmentComponentManager that is created lazily. It sets injected so that later attaches skip
 * that lookup. getContext and onGetLayoutInflater hand out the wrapped context, and the default
 * ViewModel factory is routed through DefaultViewModelFactories.
 */
package app.trending;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.evderen.android.tv.ui.trending.TvTrendingFragment;

import movies.home.HomeMovieFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends HomeMovieFragment implements GeneratedComponentManager {

    /**
     * Volatile, so a thread that sees it non-null in generatedComponent also sees the constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set from FragmentGetContextFix. When true, getContext skips the null check on the base
     * context and returns componentContext.
     */
    public boolean hasCanonicalContext;
    public ContextWrapper componentContext;
    public boolean injected = false;

    protected HiltFragmentBase() {
        this.componentLock = new Object();
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.componentContext;
        boolean b;
        // A repeat attach passes only when the activity is the same one the existing wrapper
        // resolves to. A different activity fails the checkState below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            b = false;
        } else {
            b = true;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNecessary();
        // Both onAttach overloads share this flag, so the component lookup runs once per instance.
        if(!this.injected){
            this.injected = true;
            // Resolve the fragment's injector; it has no members to inject.
            TvTrendingFragmentInjector injector = (TvTrendingFragmentInjector) this.generatedComponent();
            // These casts throw ClassCastException unless the component implements
            // TvTrendingFragmentInjector and this is a TvTrendingFragment.
            TvTrendingFragment fragment = (TvTrendingFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNecessary();
        if(!this.injected){
            this.injected = true;
            // Resolve the fragment's injector; it has no members to inject.
            TvTrendingFragmentInjector injector = (TvTrendingFragmentInjector) this.generatedComponent();
            TvTrendingFragment fragment = (TvTrendingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper of itself, so views inflated through it receive the
        // Hilt fragment context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void injectIfNecessary() {
        // Only the first call builds the wrapper. Later calls keep it even if the base context
        // changes.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasCanonicalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked creation: the lock is taken only while no manager exists, and the
            // second check stops two threads from both creating one.
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasCanonicalContext) {
            return null;
        } else {
            injectIfNecessary();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt's factory is consulted first.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
