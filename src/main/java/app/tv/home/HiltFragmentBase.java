/*
 * Adds Hilt dependency-injection plumbing to the home movie fragment. On attach it builds a
 * context wrapper once and fetches the generated component once. getContext and the layout
 * inflater hand out that wrapper, and the ViewModel factory is wrapped by Hilt's fragment factory.
 * The component manager is created lazily under a lock, so generatedComponent may be called from
 * any of these paths in any order.
 */
package app.tv.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import movies.home.HomeMovieFragment;

public abstract class HiltFragmentBase extends HomeMovieFragment implements GeneratedComponentManager<Object> {
   /**
    * Wrapper around the host context, built once by initComponentManager and returned from
    * getContext.
    */
   public ContextWrapper componentManager;
   /**
    * Copied from Hilt's getContext fix flag; when the fragment has no host context, getContext
    * returns the wrapper only if this is true.
    */
   public boolean contextReady;
   /**
    * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Guards the component lookup so that repeated onAttach calls fetch it only once.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.componentManager;
      // If a wrapper already exists it must come from the same activity; attaching to a different
      // one throws IllegalStateException with this message.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentManager();
      if (!this.injected) {
         this.injected = true;
         TvHomeFragmentInjector injector = (TvHomeFragmentInjector) this.generatedComponent();
         TvHomeFragment fragment = (TvHomeFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentManager();
      if (!this.injected) {
         this.injected = true;
         TvHomeFragmentInjector injector = (TvHomeFragmentInjector) this.generatedComponent();
         TvHomeFragment fragment = (TvHomeFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned onto a Hilt wrapper of itself so views inflated through it see the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * Does nothing after the first successful call, so the wrapper and flag are fixed for the
    * fragment's lifetime.
    */
   public final void initComponentManager() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the lock is taken only while the manager is still missing, and the
      // second check stops two threads from each creating one.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only when there is no host context and the fix flag was false; otherwise it
      // ensures the wrapper exists and returns it.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.initComponentManager();
         return this.componentManager;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory wraps the default one so injected ViewModels can be created.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
