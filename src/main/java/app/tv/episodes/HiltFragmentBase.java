/*
 * Connects the episode list fragment to Hilt: it wraps the fragment's context in a Hilt context,
 * builds the fragment's component lazily, and routes layout inflation and view model creation
 * through Hilt. inject creates the wrapper once, on first need from either onAttach or getContext,
 * and generatedComponent creates the component manager at most once under lock. The injected flag
 * stops the one-time injection block from running on a later attach.
 */
package app.tv.episodes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class HiltFragmentBase<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity would still hold the old wrapper;
        // checkState then throws IllegalStateException rather than reusing the old activity's
        // context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();

        if (!injected) {
            injected = true;
            // The generated injector has nothing to inject into this fragment.
            LogRequestData injector = (LogRequestData) generatedComponent();
            TvEpisodeListFragment fragment = (TvEpisodeListFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();

        if (!injected) {
            injected = true;
            // The generated injector has nothing to inject into this fragment.
            LogRequestData injector = (LogRequestData) generatedComponent();
            TvEpisodeListFragment fragment = (TvEpisodeListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the Hilt wrapper gives views inflated by this fragment the
        // Hilt context rather than the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext is null, and null is returned unless the flag read in
        // inject says the fix is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            inject();
            return contextWrapper;
        }
    }

    // Creates the Hilt context wrapper on first use.
    public final void inject() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
