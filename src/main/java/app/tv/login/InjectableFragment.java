/*
 * Connects Hilt injection to a fragment that must at runtime be a TvCodeLoginFragment, because
 * injection casts this to that type. On attach it wraps the host context in a component context
 * and injects once through the generated component, which is cast to LoginFragmentInjector. The
 * component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all go through the Hilt wrappers.
 */
package app.tv.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import androidx.databinding.ViewDataBinding;

import checks.Checks;

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager<Object> {

    /**
     * Built once by injectContext and returned by getContext, so fragment code sees the wrapped
     * context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from Hilt's getContext-fix flag when the wrapper is built. When true, getContext returns
     * the wrapper even after the superclass context is gone.
     */
    public boolean hasParentContext;

    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Makes injection run only once even if both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = contextWrapper;
        // Fails when a fragment that was already wrapped is attached to a different activity,
        // since the old wrapper would point at the old host.
        Checks.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectFragment((TvCodeLoginFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectFragment((TvCodeLoginFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapped context, so views inflated by this fragment can
        // see its Hilt component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the superclass has no context and the fix flag was not set;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        injectContext();
        return this.contextWrapper;
    }

    public final void injectContext() {
        if (this.contextWrapper == null) {
            ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapper = contextWrapper;
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply ViewModels that are built by injection.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
