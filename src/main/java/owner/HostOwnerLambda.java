package owner;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a view model kept in a store that another producer gives (the home's host view
 * model lives in the host activity's store, SliderFactory kind 1).
 */
public final class HostOwnerLambda implements Function0<ViewModelStoreOwner> {
    public final int kind;
    public final Function0<?> storeProducer;

    public HostOwnerLambda(int kind, Function0<?> storeProducer) {
        this.kind = kind;
        this.storeProducer = storeProducer;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        ViewModelStore store = (ViewModelStore) storeProducer.invoke();
        return () -> store;
    }
}
