/*
 * Acts as a zero-argument Kotlin function that yields the ViewModelProvider.Factory for a
 * ViewModel lookup. invoke delegates to createDefaultFactory, which resolves a ViewModelStoreOwner
 * from the shared Lazy. If that owner implements HasDefaultViewModelProviderFactory and returns a
 * non-null factory, that factory is used. In any other case the held Fragment is asked for its
 * default factory. The Fragment and the Lazy are the only state, and the Lazy can be shared with
 * the store and extras providers so the owner is resolved once. The index field selects a switch
 * branch, but each branch applies the same two-step fallback.
 */
package changepassword;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


// Supplies the owner's default factory, falling back to the fragment's own.
public final class FactoryProvider extends Lambda implements Function0
{
	/**
	 * Branch selector from the creator. Indices 0 through 21 and any other value all follow the
	 * same fallback, so it does not affect which factory comes back.
	 */
	public final int index;

	/**
	 * Holds a Fragment, not a factory. Its getDefaultViewModelProviderFactory is called on each
	 * fallback, so this class caches no factory of its own.
	 */
	public final Fragment defaultFactory;

	/**
	 * Lazy producing the ViewModelStoreOwner. It may be the same instance held by the store and
	 * extras providers, which keeps all three looking at one owner.
	 */
	public final Lazy holder;

	/**
	 * Stores references only. Neither the fragment nor the lazy owner is queried until invoke,
	 * which is why TvChangePasswordFragment can build this in its own constructor.
	 */
	public FactoryProvider(Fragment fragment, Lazy lazyStoreOwner, int index)
	{
		// Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
		// Function0.
		super(0);
		this.index = index;
		defaultFactory = fragment;
		holder = lazyStoreOwner;
	}

	/**
	 * Resolves the factory in priority order: first the owner's own default factory, then the
	 * fragment's. Example: if the owner is a store owner without
	 * HasDefaultViewModelProviderFactory, the first step is skipped and the fragment's factory is
	 * returned. If the owner implements it and returns a factory, the fragment is never consulted.
	 */
	public final ViewModelProvider.Factory createDefaultFactory()
	{
		// Each case and the tail after the switch contain the same code, so an out-of-range index
		// still produces a factory.
		switch (index)
		{
			case 0:
				HasDefaultViewModelProviderFactory owner;
				// Starting from null lets one null test cover both a missing interface and a null
				// owner.
				owner = null;
				ViewModelStoreOwner owner_vm;
				// The first getValue runs the owner producer and later calls reuse the result. A
				// value that is not a ViewModelStoreOwner throws ClassCastException at this cast.
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				// instanceof is false for null, so a null owner goes straight to the fragment
				// fallback.
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					// Null-checked so that an owner reporting no factory still falls through to
					// the fragment rather than returning null to ViewModelLazy.
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				// Fallback path. When the fragment is an InjectableFragment, its override passes
				// the superclass factory through Hilt's
				// DefaultViewModelFactories.getFragmentFactory before returning it.
				return defaultFactory.getDefaultViewModelProviderFactory();
			// Cases 1 to 21 copy case 0 line for line. Any change to the lookup must be repeated
			// in every branch and in the tail after the switch to keep indices in step.
			case 1:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 2:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 3:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 4:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 5:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 6:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 7:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 8:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 9:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 10:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 11:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 12:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 13:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 14:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 15:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 16:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 17:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 18:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 19:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 20:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
			case 21:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					ViewModelProvider.Factory factory;
					factory = owner.getDefaultViewModelProviderFactory();
					if (factory != null)
					{
						return factory;
					}
				}
				return defaultFactory.getDefaultViewModelProviderFactory();
		}
		// Reached only for an index outside 0 to 21; it repeats the same two-step lookup, so such
		// values behave like any listed index.
		HasDefaultViewModelProviderFactory owner;
		owner = null;
		ViewModelStoreOwner owner_vm;
		owner_vm = (ViewModelStoreOwner) holder.getValue();
		if (owner_vm instanceof HasDefaultViewModelProviderFactory)
		{
			owner = (HasDefaultViewModelProviderFactory) owner_vm;
		}
		if (owner != null)
		{
			ViewModelProvider.Factory factory;
			factory = owner.getDefaultViewModelProviderFactory();
			if (factory != null)
			{
				return factory;
			}
		}
		return defaultFactory.getDefaultViewModelProviderFactory();
	}

	/**
	 * Function0 entry point. It returns the factory typed as Object because the interface is used
	 * raw here.
	 */
	@Override
	public final Object invoke()
	{
		// Every listed index and the trailing return call createDefaultFactory, so the index does
		// not select a different factory source.
		switch (index)
		{
			case 0:
				return createDefaultFactory();
			case 1:
				return createDefaultFactory();
			case 2:
				return createDefaultFactory();
			case 3:
				return createDefaultFactory();
			case 4:
				return createDefaultFactory();
			case 5:
				return createDefaultFactory();
			case 6:
				return createDefaultFactory();
			case 7:
				return createDefaultFactory();
			case 8:
				return createDefaultFactory();
			case 9:
				return createDefaultFactory();
			case 10:
				return createDefaultFactory();
			case 11:
				return createDefaultFactory();
			case 12:
				return createDefaultFactory();
			case 13:
				return createDefaultFactory();
			case 14:
				return createDefaultFactory();
			case 15:
				return createDefaultFactory();
			case 16:
				return createDefaultFactory();
			case 17:
				return createDefaultFactory();
			case 18:
				return createDefaultFactory();
			case 19:
				return createDefaultFactory();
			case 20:
				return createDefaultFactory();
			case 21:
				return createDefaultFactory();
		}
		return createDefaultFactory();
	}
}
