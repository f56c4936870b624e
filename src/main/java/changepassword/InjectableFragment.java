/*
 * Binds a fragment to Hilt's fragment component. On attach it builds the context wrapper, and on
 * the first attach only it resolves the generated component. That component comes from a
 * FragmentComponentManager created lazily under componentLock. getContext and onGetLayoutInflater
 * then return wrapped versions, and the default ViewModel factory is handed to Hilt to wrap.
 */
package changepassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;
import androidx.databinding.ViewDataBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for injected fragments. It wraps both the context and the layout inflater in ContextWrapper so views
 * see this fragment's context, and it injects at most once per instance.
 */
public abstract class InjectableFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements GeneratedComponentManager
{
	public volatile FragmentComponentManager componentManager;

	public ContextWrapper contextWrapper;

	public boolean isHiltContext;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ContextWrapper componentContextWrapper = contextWrapper;
		// A repeated attach must come from the activity behind the existing wrapper; a different
		// activity makes checkState throw IllegalStateException.
		Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		// The flag makes a later onAttach skip component resolution for this instance.
		if (!injected)
		{
			injected = true;
			GeneratedFragmentComponent hiltInternalFactory;
			hiltInternalFactory = (GeneratedFragmentComponent) generatedComponent();
			// Casts this base to its one concrete subclass; any other subclass would throw
			// ClassCastException here.
			TvChangePasswordFragment changePasswordFragment = (TvChangePasswordFragment) this;
			hiltInternalFactory.getClass();
		}
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		initContextWrapper();
		if (!injected)
		{
			injected = true;
			GeneratedFragmentComponent hiltInternalFactory;
			hiltInternalFactory = (GeneratedFragmentComponent) generatedComponent();
			TvChangePasswordFragment changePasswordFragment = (TvChangePasswordFragment) this;
			hiltInternalFactory.getClass();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		LayoutInflater layoutInflater;
		layoutInflater = super.onGetLayoutInflater(bundle);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent()
	{
		// Double-checked creation of the component manager.
		if (componentManager == null)
		{
			synchronized (componentLock)
			{
				if (componentManager == null)
				{
					Object viewComponentManager;
					viewComponentManager = new FragmentComponentManager(this);
					componentManager = (FragmentComponentManager) viewComponentManager;
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final Context getContext()
	{
		// Once isHiltContext is true, the cached wrapper is still returned even when
		// super.getContext() has gone null.
		if (super.getContext() == null && !isHiltContext)
		{
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	public final void initContextWrapper()
	{
		// Built once per instance. Later calls keep the first wrapper, which is why onAttach
		// checks that the activity matches.
		if (contextWrapper == null)
		{
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
			isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
