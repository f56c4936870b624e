package p9;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

/**
 * Adapter: R8's short name for fragment-ktx's inline helper behind {@code viewModels(ownerProducer)}
 * that forces the owner Lazy. Delegates to {@link Lazy#getValue()}.
 */
public final class r_2 {
    private r_2() {
    }

    public static ViewModelStoreOwner a(Lazy owner) {
        return (ViewModelStoreOwner) owner.getValue();
    }
}
