package app.tv.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import movies.home.HomeMovieFragment;

/**
 * Base for the TV home fragment. It builds the context wrapper and component manager lazily, and
 * injects at most once, on whichever attach callback runs first.
 */
public abstract class HiltFragmentBase extends HomeMovieFragment implements ic.b_2 {
   public gc.i_2 componentManager;
   public boolean contextReady;
   public volatile gc.g_2 generatedComponentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   @Override
   public final void C(Activity activity) {
      this.d0_3 = true;
      gc.i_2 contextWrapper = this.componentManager;
      // A second attach with a different Activity would leave the wrapper bound to the old one, so
      // it fails at once.
      ma.a1_2.s(contextWrapper == null || gc.g_2.b(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentManager();
      // Both C and D can run for the same fragment, and this flag keeps injection to one time.
      if (!this.injected) {
         this.injected = true;
         TvHomeFragmentInjector injector = (TvHomeFragmentInjector) this.m();
         TvHomeFragment fragment = (TvHomeFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final void D(Context context) {
      super.D(context);
      this.initComponentManager();
      if (!this.injected) {
         this.injected = true;
         TvHomeFragmentInjector injector = (TvHomeFragmentInjector) this.m();
         TvHomeFragment fragment = (TvHomeFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater J(Bundle bundle) {
      LayoutInflater inflater = super.J(bundle);
      // The inflater is cloned around the wrapped context so inflated views use the fragment's
      // wrapper, not the bare host context.
      return inflater.cloneInContext(new gc.i_2(inflater, this));
   }

   public final void initComponentManager() {
      if (this.componentManager == null) {
         Context context = super.p();
         this.componentManager = new gc.i_2(context, this);
         this.contextReady = cb.a_2.F(super.p());
      }
   }

   @Override
   public final Object m() {
      // Double-checked locking: the volatile field makes the instance created under the lock
      // visible, fully built, to other threads.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new gc.g_2(this);
            }
         }
      }

      return this.generatedComponentManager.m();
   }

   @Override
   public final Context p() {
      // With no base context and contextReady unset, no wrapper is built and null is returned.
      if (super.p() == null && !this.contextReady) {
         return null;
      } else {
         this.initComponentManager();
         return this.componentManager;
      }
   }

   @Override
   public final g1_2 s() {
      return cb.a_2.y(this, super.s());
   }
}
