/*
 * Hilt's fragment base for the forgot-password screen. It wraps the fragment's context and layout
 * inflater so both reach the fragment component, builds that component lazily on the first
 * generatedComponent call, and takes view models from Hilt's factory. The wrapped context is made
 * once and then reused by onAttach, getContext and the inflater.
 */
package forgotpassword;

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
 * Hilt's base of the forgot-password screen: a component-aware context, the fragment component
 * built once, and the view models from Hilt's factory. The screen has no injected fields.
 */
public abstract class ViewModelFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B>
        implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach or getContext call and kept afterwards; contextFixDisabled is read
     * at the same moment.
     */
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    /**
     * volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment attached again to a different activity would keep a wrapper around the old
        // activity; checkState throws IllegalStateException in that case.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-aware context through the cloned
        // inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists. The locked test stops two
        // threads from each building a manager.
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
    public Context getContext() {
        // With no host context, for example before attach, this answers null unless the context
        // fix is disabled; in that case the cached wrapper is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built over the inherited default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
