/*
 * Base fragment that attaches a Hilt fragment component to a TvLoginFragment. generatedComponent
 * builds the component manager lazily, and inject wraps the host context once. getContext and the
 * layout inflater both hand out that wrapper. Both onAttach overloads create the wrapper and run a
 * typed lookup that the injected flag limits to one run; the Activity overload first checks that
 * any earlier wrapper belongs to the same activity. ViewModels come from a Hilt factory layered
 * over the default factory.
 */
package app.login.tv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evderen.android.tv.ui.login.email.TvLoginFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

public abstract class HiltFragmentBase<V extends FragmentViewModel, B extends androidx.databinding.ViewDataBinding>
        extends BaseFragment<V, B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** The component manager, created lazily once per fragment instance. */
  public volatile FragmentComponentManager componentManager;

  /** The wrapped context returned by {@link #p()}. */
  public android.content.ContextWrapper componentContext;

  /**
   * True when Hilt's get-context fix is disabled; getContext then keeps returning the wrapper even
   * after the super context is gone.
   */
  public boolean hasComponentContext;

  public final Object componentLock = new Object();

  /**
   * Keeps the typed lookup in the onAttach overloads to one run per instance, however often attach
   * is called.
   */
  public boolean injected = false;

  // Inflaters handed out by the fragment use the wrapped component context.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    return defaultInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(defaultInflater, this));
  }

  // Attach to a context.
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    inject();
    if (!injected) {
        injected = true;
      // Nothing is injected into TvLoginFragment; the casts only check the types.
      TvLoginFragmentInjector injector = (TvLoginFragmentInjector) generatedComponent();
      TvLoginFragment fragment = (TvLoginFragment) this;
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unsynchronized first check see only a
    // fully built manager.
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
  public final Context getContext() {
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    inject();
    return componentContext;
  }

  /**
   * Wraps the super context only while no wrapper exists, so a later attach keeps the first
   * wrapper; the Activity overload of onAttach checks that it still belongs to the same activity.
   */
  public final void inject() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Attach to an activity.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper componentContext = this.componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
          inject();
    if (!injected) {
        injected = true;
          // Nothing is injected into TvLoginFragment; the casts only check the types.
          TvLoginFragmentInjector injector = (TvLoginFragmentInjector) generatedComponent();
          TvLoginFragment fragment = (TvLoginFragment) this;
      }
    }
  }
