/*
 * Acts as a zero-argument Kotlin function that returns the ViewModelStore holding a ViewModel,
 * taken from a ViewModelStoreOwner resolved through a shared Lazy. invoke delegates to
 * createViewModelStore, which reads the Lazy, casts the value and asks it for its store. The Lazy
 * is the only state, and it can be the same instance the factory and extras providers hold. The
 * index switch takes the same path for every value.
 */
package changepassword;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


// Supplies the ViewModelStore of the lazily resolved owner.
public final class StoreOwnerProvider extends Lambda implements Function0
{
	/**
	 * Branch selector from the creator; every value, including ones outside 0 to 21, returns the
	 * same store.
	 */
	public final int index;

	/**
	 * Lazy producing the owner. The first getValue runs its producer, and the result is reused
	 * afterwards.
	 */
	public final Lazy holder;

	public StoreOwnerProvider(Lazy lazyStoreOwner, int index)
	{
		// Arity 0 tells the Kotlin Lambda base that this function takes no arguments.
		super(0);
		this.index = index;
		holder = lazyStoreOwner;
	}

	/**
	 * Has no null check or fallback: a null owner throws NullPointerException and a non-owner
	 * throws ClassCastException. The extras and factory providers handle those cases more gently.
	 */
	public final ViewModelStore createViewModelStore()
	{
		switch (index)
		{
			case 0:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 1:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 2:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 3:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 4:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 5:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 6:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 7:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 8:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 9:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 10:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 11:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 12:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 13:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 14:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 15:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 16:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 17:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 18:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 19:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 20:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
			case 21:
				return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
		}
		// Reached only for an index outside 0 to 21; returns the same store as any listed index.
		return ((ViewModelStoreOwner) holder.getValue()).getViewModelStore();
	}

	@Override
	public final Object invoke()
	{
		switch (index)
		{
			case 0:
				return createViewModelStore();
			case 1:
				return createViewModelStore();
			case 2:
				return createViewModelStore();
			case 3:
				return createViewModelStore();
			case 4:
				return createViewModelStore();
			case 5:
				return createViewModelStore();
			case 6:
				return createViewModelStore();
			case 7:
				return createViewModelStore();
			case 8:
				return createViewModelStore();
			case 9:
				return createViewModelStore();
			case 10:
				return createViewModelStore();
			case 11:
				return createViewModelStore();
			case 12:
				return createViewModelStore();
			case 13:
				return createViewModelStore();
			case 14:
				return createViewModelStore();
			case 15:
				return createViewModelStore();
			case 16:
				return createViewModelStore();
			case 17:
				return createViewModelStore();
			case 18:
				return createViewModelStore();
			case 19:
				return createViewModelStore();
			case 20:
				return createViewModelStore();
			case 21:
				return createViewModelStore();
		}
		return createViewModelStore();
	}
}
