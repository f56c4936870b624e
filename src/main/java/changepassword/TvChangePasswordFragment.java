/*
 * Provides the change-password screen as a Hilt-injected fragment whose TvChangePasswordViewModel
 * is created lazily. The constructor builds one Lazy owner and shares it among the store, factory
 * and extras providers given to ViewModelLazy, so the owner is resolved once. observeViewModel
 * starts a collector on the lifecycle scope and setupListeners wires the action button. setLoading
 * passes the loading state to the host activity and locks focus on the form.
 */
package changepassword;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.android.tv.ui.change_password.TvChangePasswordViewModel;

import app.databinding.LoginBinding;
import app.ui.listeners.ActionClickListener;

import app.common.OwnerLambda;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import movies.home.FragmentViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TvChangePasswordFragment extends InjectableFragment<TvChangePasswordViewModel, LoginBinding>
{
	public static final int BASE_INDEX = 0;

	public final ViewModelLazy viewModelLazy;

	public TvChangePasswordFragment()
	{
		OwnerLambda ownerProducer;
		ownerProducer = new OwnerLambda(1, this);
		Lazy lazyStoreOwner;
		// NONE skips synchronization: the producer runs on the first read and its result is
		// cached, with no guard against two threads reading first at once.
		lazyStoreOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
		// All three providers receive index 0 and the same Lazy, so store, factory and extras all
		// come from one owner.
		viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TvChangePasswordViewModel.class), new StoreOwnerProvider(lazyStoreOwner, 0), new FactoryProvider(this, lazyStoreOwner, 0), new CreationExtrasProvider(lazyStoreOwner, 0));
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.fragment_tv_change_password;
	}

	@Override
	public final FragmentViewModel getViewModel()
	{
		// The first call builds the view model from the providers; later calls return the same
		// instance.
		return (TvChangePasswordViewModel) viewModelLazy.getValue();
	}

	@Override
	public final void observeViewModel()
	{
		// The coroutine belongs to the fragment's lifecycle scope, so it is cancelled when the
		// fragment is destroyed.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordCollector(this, null));
	}

	@Override
	public final void setLoading(boolean isLoading)
	{
		Object obj;
		obj = getHostActivity();
		// Only a TvActivity host receives the loading flag; any other host, or none, is skipped.
		if (obj instanceof TvActivity)
		{
			obj = (TvActivity) obj;
		}
		else
		{
			obj = null;
		}
		if (obj != null)
		{
			((TvActivity) obj).setLoading(isLoading);
		}
		View root;
		root = ((LoginBinding) getBinding()).getRoot();
		if ((root instanceof ViewGroup))
		{
			obj = (ViewGroup) root;
		}
		else
		{
			obj = null;
		}
		if (obj != null)
		{
			// Keep focus away from the form while loading.
			int focusability;
			if (!isLoading)
			{
				// Restores normal focus: the group is offered focus before its children.
				focusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS;
			}
			else
			{
				focusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS;
			}
			((ViewGroup) obj).setDescendantFocusability(focusability);
		}
	}

	@Override
	public final void setupListeners()
	{
		LoginBinding LoginBinding_Impl;
		LoginBinding_Impl = (LoginBinding) getBinding();
		ActionClickListener clickListener;
		clickListener = new ActionClickListener(LoginBinding_Impl, 1, this);
		LoginBinding_Impl.actionButton.setOnClickListener(clickListener);
	}
}
