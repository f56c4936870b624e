/*
 * Zero-argument function that returns the owner activity's default ViewModel CreationExtras.
 * invoke delegates to getDataStore for every kind, so kind never changes the value returned.
 */
package app.tv.injection;

public final class DataStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final androidx.activity.ComponentActivity owner;

    public DataStoreProvider(androidx.activity.ComponentActivity owner, int index) {
        super(0);
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return getDataStore();
            }
            default: {
                return getDataStore();
            }
        }
    }

    /**
     * Asks the owner afresh on each call and caches nothing, so repeated invokes reflect the
     * owner's current extras.
     */
    public final androidx.lifecycle.viewmodel.CreationExtras getDataStore() {
        int index = kind;
        androidx.activity.ComponentActivity owner = this.owner;
        // Both branches are identical, so any index, including values other than 0 and 1, returns
        // owner.getDefaultViewModelCreationExtras().
        switch (index) {
            default:
                return owner.getDefaultViewModelCreationExtras();
            case 1:
                return owner.getDefaultViewModelCreationExtras();
        }
    }
}
