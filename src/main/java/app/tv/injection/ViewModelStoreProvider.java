/*
 * Zero-argument function whose kind picks what it returns from the owner activity. Kinds 0 and 2
 * give the default ViewModelProvider.Factory, and kind 1 and every other value give the
 * ViewModelStore. Each inner switch is on a fixed constant, so only its matching case runs.
 */
package app.tv.injection;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final androidx.activity.ComponentActivity owner;

    public ViewModelStoreProvider(androidx.activity.ComponentActivity owner, int index) {
        super(0);
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner is asked again on every invoke; no result is kept.
        androidx.activity.ComponentActivity host = owner;
        switch (kind) {
            case 0: {
                switch (0) {
                    case 0: {
                        return host.getDefaultViewModelProviderFactory();
                    }
                    case 1: {
                        return host.getViewModelStore();
                    }
                }
                return null;
            }
            case 1: {
                switch (1) {
                    case 0: {
                        return host.getDefaultViewModelProviderFactory();
                    }
                    case 1: {
                        return host.getViewModelStore();
                    }
                }
                return null;
            }
            // Kind 2 returns the same factory as kind 0.
            case 2: {
                switch (0) {
                    case 0: {
                        return host.getDefaultViewModelProviderFactory();
                    }
                    case 1: {
                        return host.getViewModelStore();
                    }
                }
                return null;
            }
            // Negative kinds and kinds above 2 land here; for example, kind 5 returns
            // host.getViewModelStore().
            default: {
                switch (1) {
                    case 0: {
                        return host.getDefaultViewModelProviderFactory();
                    }
                    case 1: {
                        return host.getViewModelStore();
                    }
                }
                return null;
            }
        }
    }
}
