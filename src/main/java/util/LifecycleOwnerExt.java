package util;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** lifecycle-runtime-ktx's lifecycleScope under the name the screens call. An adapter: a static delegation. */
public final class LifecycleOwnerExt {
    private LifecycleOwnerExt() {
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
