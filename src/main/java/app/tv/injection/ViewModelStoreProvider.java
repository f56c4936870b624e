package app.tv.injection;

/**
 * The kind picks which accessor of the owner is returned. Kinds 0 and 2 return s(); kind 1 and
 * every other value return n().
 */
public final class ViewModelStoreProvider extends zc.g_2 implements yc.a_2 {

    public final int kind;

    public final c.n_2 owner;

    public ViewModelStoreProvider(c.n_2 owner, int index) {
        super(0);
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        c.n_2 host = owner;
        switch (kind) {
            case 0: {
                // The inner switch is on a constant, so only its matching case runs. The return
                // null after it is never reached; the same holds for the three blocks below.
                switch (0) {
                    case 0: {
                        return host.s();
                    }
                    case 1: {
                        return host.n();
                    }
                }
                return null;
            }
            case 1: {
                switch (1) {
                    case 0: {
                        return host.s();
                    }
                    case 1: {
                        return host.n();
                    }
                }
                return null;
            }
            case 2: {
                switch (0) {
                    case 0: {
                        return host.s();
                    }
                    case 1: {
                        return host.n();
                    }
                }
                return null;
            }
            default: {
                switch (1) {
                    case 0: {
                        return host.s();
                    }
                    case 1: {
                        return host.n();
                    }
                }
                return null;
            }
        }
    }
}
