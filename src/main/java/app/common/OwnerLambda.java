package app.common;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The owner producer of a fragment's view model (Kotlin's viewModels() default, "{ this }"):
 * answers the fragment itself. R8 merged the producers of several screens into one class, told
 * apart by index; every index gives the same answer.
 */
public final class OwnerLambda extends Lambda implements Function0 {
    public final int index;
    public final Fragment fragment;

    public OwnerLambda(int index, Fragment fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
