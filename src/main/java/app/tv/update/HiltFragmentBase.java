/*
 * Base fragment that lazily creates a Hilt FragmentComponentManager and routes every context it
 * hands out through a wrapper built from it. Both onAttach overloads call initContext first and
 * then fetch the generated component once, guarded by injected. getContext and onGetLayoutInflater
 * both return wrapped contexts, so views and lookups reach the fragment component. The Activity
 * overload also checks that an existing wrapper belongs to the same activity.
 */
package app.tv.update;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evderen.android.tv.ui.update.TVUpdateFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import movies.home.BaseFragment;
import movies.home.FragmentViewModel;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link TVUpdateFragment}: builds the fragment component, wraps the fragment's
 * context and layout inflater, and supplies the Hilt view model factory.
 */
public abstract class HiltFragmentBase<V extends FragmentViewModel, B extends androidx.databinding.ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call under componentLock; volatile so the unlocked
     * null check of the double-checked locking sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the component is fetched, so a second attach through either overload skips that
     * step.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    /**
     * Read from the base context on the first initContext; when true, getContext keeps returning
     * the wrapper even after the base context has become null.
     */
    public boolean disableGetContext;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            final GeneratedInjector injector = ((GeneratedInjector) generatedComponent());
            final TVUpdateFragment fragment = (TVUpdateFragment) this;
            // Nothing is injected; only the injector is checked for null.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is this same activity; a different activity means the instance outlived its host, and
        // the check throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            final GeneratedInjector injector = ((GeneratedInjector) generatedComponent());
            final TVUpdateFragment fragment = (TVUpdateFragment) this;
            // Nothing is injected; only the injector is checked for null.
            injector.getClass();
        }
    }

    /**
     * Returns a cloned {@link LayoutInflater} bound with a new
     * {@link ViewComponentManager.FragmentContextWrapper} view context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Only the manager's creation is guarded here; the component itself is obtained from the
        // manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach unless disableGetContext is set, the base context is null
        // and null is returned instead of the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // The wrapper and the flag are fixed from the first base context seen; both onAttach
        // overloads and getContext reach this, and later calls change nothing.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory, so view models requested without an explicit factory are created
        // through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
