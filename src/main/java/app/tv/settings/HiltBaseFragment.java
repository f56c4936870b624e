/*
 * Connects a data-binding fragment to Hilt. It builds one component manager lazily and wraps the
 * fragment's context and layout inflater so that inflated views resolve through that component. It
 * also supplies a Hilt view model factory. Both onAttach overloads prepare the wrapped context
 * first, then fetch the generated component only on the first attach, guarded by injected.
 * getContext returns the wrapper and builds it on demand; it returns null only when there is no
 * host context and contextWrapped is unset.
 */
package app.tv.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

public abstract class HiltBaseFragment<V extends FragmentViewModel, B extends androidx.databinding.ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so the double-checked locking in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public android.content.ContextWrapper componentContext;
    /**
     * This is set from FragmentGetContextFix when the wrapper is built. When true, getContext
     * keeps returning the wrapper even after the host context is gone.
     */
    public boolean contextWrapped;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // A second attach must reach the same activity, because the cached wrapper was built over
        // the first host and would still point at it.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException if the component is not a
            // PlayerSettingsFragmentInjector or this fragment is not a PlayerSettingsFragment.
            PlayerSettingsFragmentInjector component = (PlayerSettingsFragmentInjector) generatedComponent();
            PlayerSettingsFragment fragment = (PlayerSettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PlayerSettingsFragmentInjector component = (PlayerSettingsFragmentInjector) generatedComponent();
            PlayerSettingsFragment fragment = (PlayerSettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a Hilt wrapper lets views inflated by this fragment reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two racing
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper is built only once; later calls, including after a detach, keep the first
        // wrapper.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets Hilt-annotated view models get their dependencies,
        // while other view models fall back to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
