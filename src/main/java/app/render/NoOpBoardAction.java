/*
 * Draws nothing: the function checks that its style and canvas are non-null, ignores both numbers
 * and returns Unit.
 */
package app.render;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import me.Canvas2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpBoardAction extends Lambda implements Function4 {
    public static final NoOpBoardAction INSTANCE = new NoOpBoardAction();

    public NoOpBoardAction() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BoardStyle boardStyle = (BoardStyle) obj;
        Canvas2 canvas2 = (Canvas2) obj2;
        ((Number) obj3).intValue();
        ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(boardStyle, "$this$null");
        Intrinsics.checkNotNullParameter(canvas2, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
