package gd;

import kotlin.text.StringsKt;

/** Adapter: R8's short name for kotlin.text.StringsKt; each member delegates. */
public final class i_2 {
    private i_2() {
    }

    /** isBlank */
    public static boolean E0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replace(oldValue, newValue) */
    public static String L0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean P0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** contains(other) */
    public static boolean u0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
