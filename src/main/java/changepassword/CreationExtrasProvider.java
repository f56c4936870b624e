/*
 * Acts as a zero-argument Kotlin function that yields the CreationExtras for a ViewModel lookup by
 * resolving a ViewModelStoreOwner through a shared Lazy. invoke delegates to createCreationExtras.
 * That method reads the Lazy and checks whether the owner also implements
 * HasDefaultViewModelProviderFactory: if it does, the owner's default extras come back, otherwise
 * the shared empty extras do. The Lazy is the only state. It can be shared with the store and
 * factory providers, so whichever of them is invoked first resolves the owner and the others reuse
 * it. The index field picks a switch branch, but every branch takes the same steps.
 */
package changepassword;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


// Supplies the owner's default creation extras, or empty extras if it has none.
public final class CreationExtrasProvider extends Lambda implements Function0
{
	/**
	 * Branch selector supplied by the creator. Both createCreationExtras and invoke switch on it,
	 * yet indices 0 through 21 and any other value reach the same logic, so it does not change the
	 * result.
	 */
	public final int index;

	/**
	 * Lazy that produces the ViewModelStoreOwner; each cast of its value to ViewModelStoreOwner
	 * throws ClassCastException if the producer returns something else.
	 */
	public final Lazy holder;

	/**
	 * Only keeps references, so building this object never runs the owner producer; resolution
	 * waits until invoke is called.
	 */
	public CreationExtrasProvider(Lazy lazyStoreOwner, int index)
	{
		// Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
		// Function0.
		super(0);
		this.index = index;
		// May be the same Lazy instance given to StoreOwnerProvider and FactoryProvider, so the
		// owner is computed once for all three.
		holder = lazyStoreOwner;
	}

	/**
	 * Chooses the extras source from the resolved owner. Example: a Fragment implements
	 * HasDefaultViewModelProviderFactory, so its own default extras are returned; an owner that
	 * implements only ViewModelStoreOwner yields CreationExtras.Empty.INSTANCE.
	 */
	public final CreationExtras createCreationExtras()
	{
		// Each case and the code after the switch run identical steps, so an index outside 0 to 21
		// still returns extras instead of failing.
		switch (index)
		{
			case 0:
				HasDefaultViewModelProviderFactory owner;
				// Starting from null lets the single null test below cover both an owner without
				// the interface and a null owner.
				owner = null;
				ViewModelStoreOwner owner_vm;
				// The first getValue runs the owner producer; later calls return the cached owner.
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				// instanceof is false for null, so a null owner also ends at the empty extras
				// instead of throwing.
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					// The owner's extras are returned as they are; this class adds nothing to
					// them.
					return owner.getDefaultViewModelCreationExtras();
				}
				// Shared singleton, so the fallback allocates no new object.
				return CreationExtras.Empty.INSTANCE;
			// Cases 1 to 21 repeat case 0 step by step. A change to the lookup has to be made in
			// every branch and in the tail after the switch, or else indices will behave
			// differently.
			case 1:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 2:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 3:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 4:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 5:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 6:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 7:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 8:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 9:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 10:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 11:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 12:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 13:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 14:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 15:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 16:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 17:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 18:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 19:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 20:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
			case 21:
				owner = null;
				owner_vm = (ViewModelStoreOwner) holder.getValue();
				if (owner_vm instanceof HasDefaultViewModelProviderFactory)
				{
					owner = (HasDefaultViewModelProviderFactory) owner_vm;
				}
				if (owner != null)
				{
					return owner.getDefaultViewModelCreationExtras();
				}
				return CreationExtras.Empty.INSTANCE;
		}
		// Reached only for an index outside 0 to 21; it repeats the same resolution, so such
		// values behave like any listed one.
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
			return owner.getDefaultViewModelCreationExtras();
		}
		return CreationExtras.Empty.INSTANCE;
	}

	/**
	 * Function0 entry point. It returns the extras typed as Object because the interface is used
	 * raw here.
	 */
	@Override
	public final Object invoke()
	{
		// Each listed index and the trailing return call createCreationExtras, so the index never
		// selects different behaviour.
		switch (index)
		{
			case 0:
				return createCreationExtras();
			case 1:
				return createCreationExtras();
			case 2:
				return createCreationExtras();
			case 3:
				return createCreationExtras();
			case 4:
				return createCreationExtras();
			case 5:
				return createCreationExtras();
			case 6:
				return createCreationExtras();
			case 7:
				return createCreationExtras();
			case 8:
				return createCreationExtras();
			case 9:
				return createCreationExtras();
			case 10:
				return createCreationExtras();
			case 11:
				return createCreationExtras();
			case 12:
				return createCreationExtras();
			case 13:
				return createCreationExtras();
			case 14:
				return createCreationExtras();
			case 15:
				return createCreationExtras();
			case 16:
				return createCreationExtras();
			case 17:
				return createCreationExtras();
			case 18:
				return createCreationExtras();
			case 19:
				return createCreationExtras();
			case 20:
				return createCreationExtras();
			case 21:
				return createCreationExtras();
		}
		return createCreationExtras();
	}
}
