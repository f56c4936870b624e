package app.di;

import android.content.Context;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * The component supplier the application's component manager calls once. Kind 1 builds the
 * singleton component on the application's context.
 */
public final class ComponentFactory implements ComponentSupplier {
    public final int kind;
    public final Object owner;

    public ComponentFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return new ActivityEntryPoint(new ActivityEntryPoint.ApplicationContextModule((Context) owner));
            default:
                throw new AssertionError(kind);
        }
    }
}
