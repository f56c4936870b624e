/*
 * Gives the My Board fragment its Hilt component in the same steps as the splash base, with final
 * members. An attach wraps the host context and then resolves the component once. getContext and
 * the layout inflater hand out wrappers tied to that component, and the view-model factory is
 * Hilt's. The component manager is built lazily with double-checked locking on lock.
 */
package tvbase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

/**
 * Hilt's generated base of the My Board screen: wraps the fragment's context in the fragment
 * component's and makes its view models through Hilt's factory. The screen has no injected fields,
 * so attaching only resolves the component once.
 */
public abstract class BindingFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
    /**
     * Null until the first attach, or a getContext call while attached. Once set it is reused, so
     * the fragment stays bound to its first activity.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so a thread that skips the lock in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Keeps the two onAttach overloads from resolving the component twice.
     */
    public boolean injected;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, null is passed on unless the fix is disabled, in which case the kept
        // wrapper is returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the activity the wrapper was built on, otherwise this
        // fails at once.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component returned here is dropped. The call only makes sure the component
            // exists by the time attach finishes.
            generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see the component-aware context rather than the plain
        // host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    // A thread that lost the race finds the field set inside the lock and reuses
                    // the same manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so the screen's view models are created through the
        // fragment component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
