/*
 * Hilt-managed fragment base that gives the fragment a component-aware context, a lazily built
 * FragmentComponentManager and a Hilt default ViewModel factory. On attach the context wrapper is
 * created once, then the component is fetched once, guarded by the injected flag. getContext and
 * onGetLayoutInflater return wrapped contexts, so inflated views and lookups see the Hilt
 * component. The component manager is built at most once per instance under a lock and shared by
 * every later generatedComponent call.
 */
package app.host;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.Preconditions;

import com.evderen.android.tv.ui.host.TvHostFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

public abstract class HiltTvFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; attaching to a
        // different one makes checkState throw IllegalStateException.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // Both onAttach overloads can run for one attach, and the flag keeps this block to the
        // first of them.
        if (!this.injected) {
            this.injected = true;
            TvHostFragmentInjector injector = (TvHostFragmentInjector) generatedComponent();
            TvHostFragment fragment = (TvHostFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            TvHostFragmentInjector injector = (TvHostFragmentInjector) generatedComponent();
            TvHostFragment fragment = (TvHostFragment) this;
            injector.getClass();
        }
    }

    public final void initializeContext() {
        // The wrapper and the fix flag are captured together on the first call and never rebuilt,
        // so later calls return the same wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the fragment no longer has a host context, this returns null unless the get-context
        // fix is disabled, in which case the old wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a Hilt wrapper of its own context, so views it inflates can
        // reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
