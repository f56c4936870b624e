/*
 * Each method passes its arguments unchanged to one Kotlin runtime or Hilt check, returning its
 * answer or letting its exception out.
 */
package checks;

/** The short checks the code calls under this name, mapped onto Kotlin's and Hilt's own (an adapter: static delegations only). */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // True when both are null or first.equals(second) holds, so a null first argument is
        // allowed.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean charEquals(char first, char second, boolean ignoreCase) {
        // With ignoreCase, 'a' and 'A' match; without it only identical chars do.
        return kotlin.text.CharsKt.equals(first, second, ignoreCase);
    }

    public static void checkArgument(boolean condition, String message) {
        dagger.hilt.internal.Preconditions.checkArgument(condition, message);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkState(boolean state, String message) {
        dagger.hilt.internal.Preconditions.checkState(state, message);
    }

    public static void checkWindowSizeStep(int size, int step) {
        // Throws IllegalArgumentException unless size and step are both positive: size 3, step 0
        // fails.
        kotlin.collections.SlidingWindowKt.checkWindowSizeStep(size, step);
    }
}
