/*
 * Paints one board square as a four-argument callback taking the square's x and y offsets, the
 * square and a canvas. Squares whose role ordinal is 0 or 1 are painted as a whole block from
 * their owner's row, column and size. Other squares are painted as one padded module, or as a
 * canvas-wide fill for the margin. The owner's rendered flag carries state between calls, and once
 * it is set, further calls for that owner draw nothing.
 */
package app.render;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import me.Canvas2;

import ne.QrWriter;

import ne.SquareRoleMappings;

import je.ColorPair;

import je.ColorSource;

import ke.BoardSquare;

import ke.SquareType;

import ke.SquareRole;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SquareDrawAction extends Lambda implements Function4 {
    public final BoardStyle style;
    public final int originX;
    public final int originY;
    /**
     * Painting always targets this captured canvas; the canvas passed as the fourth argument is
     * only null-checked.
     */
    public final Canvas2 canvas;

    public SquareDrawAction(int i, int i2, BoardStyle boardStyle, Canvas2 canvas2) {
        super(4);
        this.style = boardStyle;
        this.originX = i;
        this.originY = i2;
        this.canvas = canvas2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        BoardSquare boardSquare = (BoardSquare) obj3;
        Canvas2 canvas2 = (Canvas2) obj4;
        Intrinsics.checkNotNullParameter(boardSquare, "currentSquare");
        Intrinsics.checkNotNullParameter(canvas2, "<anonymous parameter 3>");
        // Squares that belong to a larger block are drawn once, through the block's owner.
        BoardSquare owner = boardSquare.parent;
        if (owner == null) {
            owner = boardSquare;
        }
        if (!owner.rendered) {
            SquareType squareType = boardSquare.type;
            int ordinal = squareType.role.ordinal();
            if (ordinal != 0 && ordinal != 1) {
                QrWriter qrWriter = this.style.writer;
                // Offsets are relative to the origin, e.g. origin (20, 20) with offset (30, 0)
                // gives pixel position (50, 20).
                int x = this.originX + intValue;
                int y = this.originY + intValue2;
                qrWriter.getClass();
                ColorSource colorSource = this.style.colors;
                Intrinsics.checkNotNullParameter(colorSource, "colorFn");
                Intrinsics.checkNotNullParameter(this.canvas, "canvas");
                // Colours are read as a ColorPair, so any other ColorSource implementation fails
                // here with ClassCastException.
                ColorPair colorPair = (ColorPair) colorSource;
                int background = colorPair.background;
                if (squareType.role == SquareRole.MARGIN) {
                    // A margin square repaints the entire canvas with the background, not just its
                    // own cell.
                    this.canvas.fillRect(0, 0, this.canvas.width, this.canvas.height, background);
                } else {
                    int color = boardSquare.dark ? colorPair.foreground : background;
                    int padding = qrWriter.padding;
                    // The module is inset by the padding on every side: with moduleSize 10 and
                    // padding 1 it becomes an 8x8 rect at (x+1, y+1).
                    int size = qrWriter.moduleSize - padding * 2;
                    qrWriter.drawRect(x + padding, y + padding, size, size, color, this.canvas);
                }
            } else {
                QrWriter qrWriter2 = this.style.writer;
                qrWriter2.getClass();
                ColorSource colorSource2 = this.style.colors;
                Intrinsics.checkNotNullParameter(colorSource2, "colorFn");
                Intrinsics.checkNotNullParameter(this.canvas, "canvas");
                ColorPair colorPair = (ColorPair) colorSource2;
                int background = colorPair.background;
                int foreground = colorPair.foreground;
                int moduleSize = qrWriter2.moduleSize;
                // Block geometry comes from the owner, not the current square, so every member
                // square yields the same block.
                int blockSize = owner.size * moduleSize;
                int left = owner.column * moduleSize + this.originX;
                int top = owner.row * moduleSize + this.originY;
                switch (SquareRoleMappings.$SwitchMap$ke$SquareRole[owner.type.role.ordinal()]) {
                    case 1: {
                        int border = moduleSize * 2;
                        // The background fill is two modules wider and taller than the block: for
                        // moduleSize 10 and size 7 it is 90x90 at (left, top).
                        int outerSize = border + blockSize;
                        this.canvas.fillRect(left, top, outerSize, outerSize, colorPair.background);
                        int innerLeft = left + moduleSize;
                        int padding = qrWriter2.padding;
                        int innerTop = top + moduleSize;
                        int innerSize = blockSize - padding * 2;
                        // The inner rect starts one module in from the fill corner and shrinks by
                        // the padding on both sides.
                        qrWriter2.drawInnerRect(innerLeft + padding, innerTop + padding, innerSize, innerSize, foreground, moduleSize, this.canvas);
                        // With moduleSize 10 and size 7 the solid core is 30x30, placed three
                        // modules in from left and top.
                        int coreSize = blockSize - moduleSize * 4;
                        qrWriter2.drawRect(border + innerLeft, border + innerTop, coreSize, coreSize, foreground, this.canvas);
                        break;
                    }
                    default:
                        this.canvas.fillRect(left, top, blockSize, blockSize, background);
                        qrWriter2.drawPatternRow(left, top, 1, foreground, this.canvas);
                        qrWriter2.drawPatternRow(left, top + moduleSize, 4, foreground, this.canvas);
                        qrWriter2.drawPatternRow(left, moduleSize * 2 + top, 2, foreground, this.canvas);
                        qrWriter2.drawPatternRow(left, moduleSize * 3 + top, 4, foreground, this.canvas);
                        qrWriter2.drawPatternRow(left, moduleSize * 4 + top, 1, foreground, this.canvas);
                        break;
                }
            }
            // Also set for margin and single-module squares, whose owner is themselves, so any
            // later call for them skips drawing.
            owner.rendered = true;
        }
        return Unit.INSTANCE;
    }
}
