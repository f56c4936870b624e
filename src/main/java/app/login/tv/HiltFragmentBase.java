package app.login.tv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import com.evderen.android.tv.ui.login.email.TvLoginFragment;

import ma.a1_2;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

/**
 * Base for the TV login fragment. Both attach paths cast this to TvLoginFragment, so any other
 * subclass fails there with ClassCastException.
 */
public abstract class HiltFragmentBase<V extends FragmentViewModel, B extends androidx.databinding.ViewDataBinding>
        extends BaseFragment<V, B> implements ic.b_2 {
  /** The component manager, created lazily once per fragment instance. */
  public volatile gc.g_2 componentManager;

  /** The wrapped context returned by {@link #p()}. */
  public gc.i_2 componentContext;

  public boolean hasComponentContext;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // Inflaters handed out by the fragment use the wrapped component context.
  @Override
  public final LayoutInflater J(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.J(savedInstanceState);
    return defaultInflater.cloneInContext(
        new gc.i_2(defaultInflater, this));
  }

  // Attach to a context.
  @Override
  public final void D(Context context) {
    super.D(context);
    inject();
    // The flag makes the cast block run once per instance, whichever attach path runs first.
    if (!injected) {
        injected = true;
      // Nothing is injected into TvLoginFragment; the casts only check the types.
      TvLoginFragmentInjector injector = (TvLoginFragmentInjector) m();
      TvLoginFragment fragment = (TvLoginFragment) this;
    }
  }

  @Override
  public final Object m() {
    // Double-checked locking. The volatile field lets another thread see a fully built manager,
    // and the lock ensures only one is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new gc.g_2(this);
        }
      }
    }
    return componentManager.m();
  }

  @Override
  public final Context p() {
    // Returns null while the superclass has no context and no component context was recorded.
    // Otherwise it builds the wrapped context on first use.
    if (super.p() == null && !hasComponentContext) {
      return null;
    }
    inject();
    return componentContext;
  }

  public final void inject() {
    // Built once. Later calls keep the first wrapped context even if super.p() changes, and
    // hasComponentContext is read from that same context.
    if (componentContext == null) {
      componentContext = new gc.i_2(super.p(), this);
      hasComponentContext = cb.a_2.F(super.p());
    }
  }

  @Override
  public final g1_2 s() {
    return cb.a_2.y(this, super.s());
  }

  // Attach to an activity.
  @Override
  public final void C(Activity activity) {
    d0_3 = true;
    gc.i_2 componentContext = this.componentContext;
    // A component context built earlier must come from this same activity; the message warns
    // against retaining these fragments.
    a1_2.s(
        componentContext == null || gc.g_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
          inject();
    if (!injected) {
        injected = true;
          // Nothing is injected into TvLoginFragment; the casts only check the types.
          TvLoginFragmentInjector injector = (TvLoginFragmentInjector) m();
          TvLoginFragment fragment = (TvLoginFragment) this;
      }
    }
  }
