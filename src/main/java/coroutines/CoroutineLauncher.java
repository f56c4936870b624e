package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Kotlin's launch as the screens call it, with its default arguments spelt out (see Coroutines). An adapter. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaultMask) {
        return Coroutines.launch(scope, context, start, block, defaultMask);
    }
}
