package j0;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8's merged Kotlin helpers under one short name: each member delegates to the Kotlin library.
 */
public final class TextFormat {

    private TextFormat() {
    }

    /** Kotlin's string template "$text$value". */
    public static String concat(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
