/*
 * Provides Hilt wiring for a data-binding fragment: it lazily builds a FragmentComponentManager,
 * wraps the fragment's context and layout inflater in a component context, and routes view model
 * creation through Hilt's factory. Both onAttach overloads create the component context, then
 * fetch the component once, guarded by the injected flag. getContext returns the wrapped context,
 * so subclasses see the component context rather than the host's own.
 */
package app.contact.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;




import kotlin.jvm.internal.Intrinsics;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import androidx.databinding.ViewDataBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that provides a Hilt component context and requests injection when attached.
 *
 * @param <V> viewModel
 * @param <B> viewBinding
 */
public abstract class InjectableFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
    /**
     * Created once by ensureComponentContext from the host context and returned by every later
     * getContext call.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext returns the wrapper even with no host context.
     */
    public boolean usesHiltContext;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched so a second onAttach call does not repeat the step.
     */
    public boolean injected = false;

    /**
     * Called when the Fragment is attached to its parent Activity.
     **/
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is reattached to a different activity than
        // the one its component context was built from.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) generatedComponent();
            // The cast requires the concrete subclass to be TvContactFragment.
            TvContactFragment fragment = (TvContactFragment) this;
            entryPoint.getClass();
        }
    }

    /**
     * This calls super.onAttach(Context) purposely, then injects once.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) generatedComponent();
            TvContactFragment fragment = (TvContactFragment) this;
            entryPoint.getClass();
        }
    }


    /** Clones the inflater into the component context. **/
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater receive the component context wrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /** @see GeneratedComponent#generatedComponent() **/
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads each creating one.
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
        // With no host context and the flag false, null is returned instead of building a wrapper.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /** Wraps the default factory with Hilt's view model factory. */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
