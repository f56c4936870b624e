package app.tv.injection;

/**
 * Every kind returns the owner's a(). The stored index does not change the result.
 */
public final class DataStoreProvider extends zc.g_2 implements yc.a_2 {

    public final int kind;

    public final c.n_2 owner;

    public DataStoreProvider(c.n_2 owner, int index) {
        super(0);
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                return getDataStore();
            }
            default: {
                return getDataStore();
            }
        }
    }

    public final o1.b_2 getDataStore() {
        int index = kind;
        c.n_2 owner = this.owner;
        // Both branches are identical, so any index, including values other than 0 and 1, returns
        // owner.a().
        switch (index) {
            default:
                return owner.a();
            case 1:
                return owner.a();
        }
    }
}
