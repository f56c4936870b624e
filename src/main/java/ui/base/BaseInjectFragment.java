package ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.BindingHolder;

import com.evderen.android.tv.ui.settings.TvSettingsFragment;

import common.Checks;

import component.ComponentContextWrapper;
import component.ComponentFinder;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import generated.GeneratedComponent;

import inject.ViewModelFactories;

/**
 * Every instance must be a TvSettingsFragment, because the casts during attach throw
 * ClassCastException for any other subclass.
 */
public abstract class BaseInjectFragment<V extends FragmentViewModel, B extends BindingHolder> extends BaseFragment<V, B> implements GeneratedComponent {
    public boolean contextReady;
    public ComponentContextWrapper contextWrapper;
    public volatile ComponentFinder componentManager;
    public boolean injected = false;
    public final Object lock = new Object();

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.contextReady = ViewModelFactories.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null when there is no host context and contextReady is not set, instead of building
     * a wrapper around nothing.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * The injected flag keeps injection to a single run even when both onAttach overloads are
     * called.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BaseInjectFragment_GeneratedInjector injector = (BaseInjectFragment_GeneratedInjector) generatedComponent();
            TvSettingsFragment fragment = (TvSettingsFragment) this;
            // Injection comes down to a null check on the injector.
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wrapping the inflater's context lets the views inflated here reach the component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: volatile lets the unlocked check see a fully built ComponentFinder,
     * and the lock stops two threads from each creating one.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentFinder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Setting mCalled stands in for the super call, which the fragment framework checks after
     * onAttach. A retained fragment that is attached again to a different activity fails the state
     * check.
     */
    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        boolean valid = true;
        if (componentContextWrapper != null && ComponentFinder.findActivity(componentContextWrapper) != activity) {
            valid = false;
        }
        Checks.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
