package changepassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cb.a_2;
import gc.g_2;
import gc.i_2;
import ic.b_2;
import ma.a1_2;
import movies.home.BaseFragment;
import movies.home.FragmentViewModel;
import v0.f_2;

/**
 * Base for injected fragments. It wraps both the context and the layout inflater in i_2 so views
 * see this fragment's context, and it injects at most once per instance.
 */
public abstract class InjectableFragment<V extends FragmentViewModel, B extends f_2> extends BaseFragment<V, B> implements b_2
{
	public volatile g_2 componentManager;

	public i_2 contextWrapper;

	public boolean isHiltContext;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final void onAttach(Activity activity)
	{
		mCalled = true;
		i_2 componentContextWrapper = contextWrapper;
		// Passes only on the first attach or when re-attached to the same activity the existing
		// wrapper was built on; any other activity fails here.
		a1_2.s(componentContextWrapper == null || g_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		// Both onAttach overloads can run for one attach, so the flag keeps injection to a single
		// pass.
		if (!injected)
		{
			injected = true;
			GeneratedFragmentComponent hiltInternalFactory;
			hiltInternalFactory = (GeneratedFragmentComponent) m();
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
			hiltInternalFactory = (GeneratedFragmentComponent) m();
			TvChangePasswordFragment changePasswordFragment = (TvChangePasswordFragment) this;
			hiltInternalFactory.getClass();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		LayoutInflater layoutInflater;
		layoutInflater = super.onGetLayoutInflater(bundle);
		return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
	}

	@Override
	public final Object m()
	{
		// Double-checked creation of the component manager.
		if (componentManager == null)
		{
			// The lock lets concurrent first callers create only one manager. The volatile field
			// lets the outer unlocked check see it once it is set.
			synchronized (componentLock)
			{
				if (componentManager == null)
				{
					Object viewComponentManager;
					viewComponentManager = new g_2(this);
					componentManager = (g_2) viewComponentManager;
				}
			}
		}
		return componentManager.m();
	}

	@Override
	public final Context getContext()
	{
		if (super.getContext() == null && !isHiltContext)
		{
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	public final void initContextWrapper()
	{
		// Built once and then reused, which is what the activity check in onAttach compares
		// against.
		if (contextWrapper == null)
		{
			Context context = super.getContext();
			contextWrapper = new i_2(context, this);
			isHiltContext = a_2.F(super.getContext());
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return a_2.y(this, super.getDefaultViewModelProviderFactory());
	}
}
