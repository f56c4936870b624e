/*
 * Generic fragment base that wires in the Hilt component. generatedComponent lazily builds one
 * FragmentComponentManager per fragment. Each onAttach overload wraps the host context through
 * initContext and looks the component up only once. getContext and onGetLayoutInflater both hand
 * out wrapped contexts, so lookups and inflated views see the component. The default view-model
 * factory is routed through Hilt's fragment factory.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import movies.home.BaseFragment;
import movies.home.FragmentViewModel;
import util.Checks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that holds the Hilt component and hands out a wrapped context.
 */
public abstract class HiltFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
   /**
    * Declared volatile so the unlocked null check in generatedComponent sees a manager fully
    * published by another thread.
    */
   public volatile FragmentComponentManager componentManager;

   public ContextWrapper componentContext;

   /**
    * Set from the Hilt flag in initContext; when true, getContext returns the wrapper even while
    * the fragment is detached.
    */
   public boolean needsContextWrapper;
   public final Object componentLock = new Object();
   /**
    * Makes the component lookup run once, so a later attach through either overload returns early.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // A wrapper left from an earlier attach must belong to this same activity, otherwise the
      // state check fails.
      Checks.checkState(
         componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
      // Creates the wrapper on the first attach only; later attaches keep the existing one.
      initContext();
      if (injected) {
         return;
      }
      injected = true;
      // Nothing is injected into this fragment; the component is only looked up and cast.
      ProfileInjector injector = (ProfileInjector) generatedComponent();
      TvProfileFragment fragment = (TvProfileFragment) this;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      initContext();
      if (injected) {
         return;
      }
      injected = true;
      // Nothing is injected into this fragment; the component is only looked up and cast.
      ProfileInjector injector = (ProfileInjector) generatedComponent();
      TvProfileFragment fragment = (TvProfileFragment) this;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with a wrapped context makes views inflated for this fragment resolve
      // the component context.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   /**
    * Lazily creates the component manager under a lock and returns its component.
    */
   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer read skips the lock once a manager exists, and the inner
      // read stops two threads from each creating one.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   /**
    * Returns the wrapped context, or null while not attached unless a wrapper is always needed.
    */
   @Override
   public final Context getContext() {
      // While detached with the flag off, this returns null like a plain fragment instead of
      // wrapping a null base context.
      if (super.getContext() == null && !needsContextWrapper) {
         return null;
      }
      initContext();
      return componentContext;
   }

   public final void initContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag is read only when the wrapper is first built.
         needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      // Hilt's factory creates injected view models and falls back to the default factory for the
      // rest.
      return DefaultViewModelFactories.getFragmentFactory(this, factory);
   }
}
