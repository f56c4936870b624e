package common;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The producers a screen's lazy delegates start from: kind 12 gives the fragment's navigation
 * arguments (for its NavArgsLazy), any other kind the fragment itself (the view-model owner).
 */
public final class OwnerProducer implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public OwnerProducer(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (kind == 12) {
            if (fragment.getArguments() == null) {
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            }
            return fragment.getArguments();
        }
        return fragment;
    }
}
