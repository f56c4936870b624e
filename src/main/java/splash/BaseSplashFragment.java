/*
 * Gives the splash fragment its Hilt fragment component and routes context, inflater and
 * view-model creation through it. Either onAttach overload first wraps the host context and then
 * resolves the component once. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all rely on that wrapper or that component. The component
 * manager is created lazily under componentManagerLock and kept for the fragment's lifetime.
 */
package splash;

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
 * The splash screen's Hilt base, as Hilt generates it: the fragment's component comes from the
 * activity's, its context and inflater carry that component, and its view models come from the
 * component's factory.
 */
public abstract class BaseSplashFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B>
        implements GeneratedComponentManager<Object> {

    /**
     * Host context wrapped so lookups reach the fragment component. It is set on the first attach
     * and then reused, which is why a later attach to a different activity is refused.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, and this flag keeps the component from being
     * resolved twice.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment whose wrapper is still bound to an earlier activity fails here instead of
        // running with the old activity's context.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the unwrapped context once, when the wrapper is created. It decides
            // whether getContext passes on null after the fragment detaches.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // super.getContext() is null while detached. Unless the fix is disabled, that null is
        // returned instead of the kept wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned with a component-aware wrapper so views inflated through it can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component is resolved. The cast makes a component that
            // does not implement SplashFragmentInjector fail with ClassCastException, and getClass
            // only keeps the cast as an expression.
            injected = true;
            ((SplashFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's fragment factory, so the fragment's view models are
        // built through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
