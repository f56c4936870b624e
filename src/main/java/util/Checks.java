package util;

import java.util.List;

/** The short checks the account screens call, mapped onto Kotlin's Intrinsics (an adapter: static delegations only). */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static <T> List<T> asList(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }

    public static void checkState(boolean state, String message) {
        dagger.hilt.internal.Preconditions.checkState(state, message);
    }
}
