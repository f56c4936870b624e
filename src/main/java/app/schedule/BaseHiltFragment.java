/*
 * Adds Hilt dependency injection to a BaseFragment. It lazily builds a FragmentComponentManager,
 * wraps the fragment's context in a component context, and runs the injection step on the first
 * attach only. Both onAttach overloads call initializeComponentContext before injecting.
 * getContext, the layout inflater and the default ViewModel factory all go through the Hilt
 * wrapper, so views and ViewModels see the component's bindings. The Activity overload also
 * rejects a second attach to a different activity, because the cached wrapper is never rebuilt.
 */
package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;


import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager {
	/**
	 * Volatile, so the double-checked creation in generatedComponent publishes a fully built
	 * manager to other threads.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object lock;
	
	public BaseHiltFragment() {
		this.lock = new Object();
		injected = false;
	}
	
	@Override
	public final void onAttach(Activity activity) {
		// Marks the superclass attach as called
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		boolean valid = false;
		
		// A null wrapper means this is the first attach; otherwise the cached wrapper must belong
		// to this same activity, since it is never replaced.
		if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
			valid = true;
		} Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		boolean flag = injected;
		injected = true;
		
		// With the flag raised just above, this branch runs at most once per instance, whichever
		// onAttach overload comes first.
		if (flag == false) {
			injected = true;
			SchedulersFragmentInjector injector = (SchedulersFragmentInjector) generatedComponent();
			TvSchedulersFragment tvSchedulersFragment = (TvSchedulersFragment) this;
			injector.getClass();
		}
		
	}
	
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		
		if (injected) return;
		
		injected = true;
		SchedulersFragmentInjector injector = (SchedulersFragmentInjector) generatedComponent();
		TvSchedulersFragment tvSchedulersFragment = (TvSchedulersFragment) this;
		injector.getClass();
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a context wrapping this fragment's component, so they can resolve
		// dependencies through Hilt.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	public boolean injected;
	public ContextWrapper componentContext;
	public boolean disableContextWrapping;
	
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (lock) {
				
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		} return componentManager.generatedComponent();
	}
	
	@Override
	public final Context getContext() {
		// Before attach the base context is null, so null is returned unless the flag read in
		// initializeComponentContext says to skip that check.
		if (super.getContext() == null && !disableContextWrapping) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}
	
	public final void initializeComponentContext() {
		
		// The wrapper is built once; later calls keep the first one even if the base context
		// changes.
		if (componentContext != null) return;
		Context context = super.getContext();
		componentContext = FragmentComponentManager.createContextWrapper(context, this);
		disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		
	}
	
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		// The default factory is wrapped by Hilt, so ViewModels requested through this fragment
		// can be created from its component.
		return DefaultViewModelFactories.getFragmentFactory(this, factory);
	}
}
