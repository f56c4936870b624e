/*
 * Base fragment that wires Hilt injection into the fragment lifecycle. A lazily created
 * FragmentComponentManager supplies the component. The fragment's context is wrapped once in a
 * component context wrapper, and the injection step runs once from whichever onAttach overload
 * fires. The view model factory and the layout inflater are both routed through Hilt so that views
 * and view models can reach the component.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.ui.settings.TvSettingsFragment;



import movies.home.BaseFragment;
import movies.home.FragmentViewModel;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



public abstract class BaseInjectFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
    /**
     * Set from the get-context fix flag. When true, getContext keeps returning the wrapper even
     * after the fragment's own context is gone.
     */
    public boolean contextReady;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads run the injection step; this flag makes it happen only once.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep both.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and without the flag, callers get null rather than a wrapper around a
        // missing context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BaseInjectFragment_GeneratedInjector injector = (BaseInjectFragment_GeneratedInjector) generatedComponent();
            // Attaching requires the instance to be a TvSettingsFragment; the cast throws
            // ClassCastException for any other subclass.
            TvSettingsFragment fragment = (TvSettingsFragment) this;
            // Injection comes down to a null check on the injector.
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one so that Hilt view models can be created
        // for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone receive the component context wrapper instead of the
        // plain context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: volatile lets the unlocked check see a fully built FragmentComponentManager,
     * and the lock stops two threads from each creating one.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        boolean valid = true;
        // A wrapper left from an earlier attach must belong to the activity now attaching;
        // otherwise checkState throws IllegalStateException.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            valid = false;
        }
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BaseInjectFragment_GeneratedInjector injector = (BaseInjectFragment_GeneratedInjector) generatedComponent();
            TvSettingsFragment fragment = (TvSettingsFragment) this;
            // Injection comes down to a null check on the injector.
            injector.getClass();
        }
    }
}
