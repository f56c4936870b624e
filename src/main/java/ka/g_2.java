package ka;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Adapter: R8's merged short name for kotlinx.coroutines builders and kotlin.Result helpers.
 * Each member delegates to the real library member.
 */
public final class g_2 {
    private g_2() {
    }

    /** ResultKt.throwOnFailure */
    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** ResultKt.createFailure */
    public static Object m(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** BuildersKt.launch$default: start is the ordinal of CoroutineStart, mask marks defaults. */
    public static Job C(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }

    /** BuildersKt.runBlocking with the default context */
    public static Object P(Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
