/*
 * Base fragment that attaches a Hilt fragment component to its subclass. On attach it wraps the
 * host context once, then builds the component lazily through generatedComponent, whose manager is
 * created under componentLock with double-checked locking on the volatile field. getContext, the
 * layout inflater and the default view-model factory all go through this component context. The
 * injected flag makes the component step run once even when both onAttach overloads fire.
 */
package ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;



import com.evderen.android.tv.ui.search.TvSearchFragment;



import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import androidx.databinding.ViewDataBinding;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBindingFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // The saved wrapper must belong to the same activity; attaching again to a different
        // activity fails this check with the given message.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component is checked
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // The cast requires the concrete fragment to be a TvSearchFragment, otherwise attach
            // throws ClassCastException.
            TvSearchFragment fragment = (TvSearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            TvSearchFragment fragment = (TvSearchFragment) this;
            component.getClass();
        }
    }

    public final void injectContext() {
        // The wrapper is built only once. Later calls keep the first wrapper even if super.getContext()
        // returns a different context.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // When this check returns true, getContext keeps returning the wrapper even after
            // super.getContext() has turned null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a component wrapper gives views inflated by this fragment the Hilt context
        // rather than the plain host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        // Before attach, or after detach unless contextInjected is set, this returns null instead
        // of building a wrapper around a null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so Hilt view models can be created for this
        // fragment, with others falling back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
