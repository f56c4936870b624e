package ma;

import android.view.View;
import android.view.ViewGroup;
import dagger.hilt.internal.Preconditions;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter: R8's merged short name for kotlin.jvm.internal.Intrinsics and a few other library
 * helpers. Each member delegates to the real library member.
 */
public final class a1_2 {
    private a1_2() {
    }

    public static void p(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void o(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void m(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void B0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void s(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    /** CollectionsKt.throwIndexOverflow */
    public static void A0() {
        CollectionsKt.throwIndexOverflow();
    }

    public static List g0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Adds child to parent (a screen's overlay over its view). */
    public static void q0(View parent, View child) {
        ((ViewGroup) parent).addView(child);
    }

    /** Shows child over parent: added to it the first time, then made visible. */
    public static void p0(View parent, View child) {
        if (child == null) {
            return;
        }
        if (child.getParent() == null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(child);
        }
        child.setVisibility(View.VISIBLE);
    }

    /** Hides child, which stays in its parent to be shown again by p0. */
    public static void r0(View parent, View child) {
        if (child != null) {
            child.setVisibility(View.GONE);
        }
    }
}
