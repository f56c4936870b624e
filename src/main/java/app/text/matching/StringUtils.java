package app.text.matching;

import kotlin.text.StringsKt;

/** Kotlin's trim and isBlank for CharSequences under the names the code calls. An adapter: static delegations only. */
public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimText(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
