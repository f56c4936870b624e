package owner;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a view model that lives beyond the screen: the one another producer gives (the home's
 * host view model lives with the host activity, SliderFactory kind 1), with its store, saved state
 * and factory.
 */
public final class HostOwnerLambda implements Function0<ViewModelStoreOwner> {
    public final int kind;
    public final Function0<?> ownerProducer;

    public HostOwnerLambda(int kind, Function0<?> ownerProducer) {
        this.kind = kind;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
