package app.render;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Reads the builder's logo when invoked: kind 0 the logo image, kind 1 the logo size. */
public final class QrCallback extends Lambda implements Function0 {
    public final int kind;
    public final QrCodeBuilder builder;

    public QrCallback(int kind, QrCodeBuilder builder) {
        super(0);
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? builder.logo : builder.logoSize;
    }
}
