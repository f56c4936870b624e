/*
 * Base fragment that wraps its host context in a Hilt component context and injects itself once.
 * generatedComponent lazily builds one FragmentComponentManager under double-checked locking.
 * initializeComponentContext builds the wrapper on first need, and getContext and the cloned
 * layout inflater both hand that wrapper out. Each onAttach overload runs super first, then makes
 * sure the wrapper exists, then injects once, guarded by injected.
 */
package app.tv.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import com.evderen.android.tv.ui.welcome.TvWelcomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import androidx.databinding.ViewDataBinding;

public abstract class TvInjectableFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager<Object> {

    public android.content.ContextWrapper componentContext;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When true,
     * getContext keeps returning the wrapper even after the super context becomes null.
     */
    public boolean contextWrapped;

    /**
     * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager component;

    public final Object lock = new Object();

    /**
     * Shared by both onAttach overloads, so a second attach skips injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        android.content.ContextWrapper componentContext = this.componentContext;
        boolean result = false;
        // The check passes when no wrapper exists yet or the wrapper's activity is this same
        // activity. Reattaching to a different activity makes checkState throw
        // IllegalStateException.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != context) {
            result = false;
        } else {
            result = true;
        }
        Preconditions.checkState(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException unless the component is a FragmentComponent and
            // this fragment is a TvWelcomeFragment. getClass throws NullPointerException on a null
            // component.
            FragmentComponent entryPoint = (FragmentComponent)generatedComponent();
            TvWelcomeFragment fragment = (TvWelcomeFragment)this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent entryPoint = (FragmentComponent)generatedComponent();
            TvWelcomeFragment fragment = (TvWelcomeFragment)this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedState) {
        final LayoutInflater it = (LayoutInflater)super.onGetLayoutInflater(savedState);
        // cloneInContext makes views inflated by this fragment see the wrapped component context
        // rather than the plain host context.
        return it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists. The inner check stops two threads
        // that both saw null from each creating a manager.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false. Otherwise it
        // ensures the wrapper and returns it.
        if (super.getContext() == null && !contextWrapped) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext is needed here because this class's getContext calls this method
            // and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback to getFragmentFactory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
