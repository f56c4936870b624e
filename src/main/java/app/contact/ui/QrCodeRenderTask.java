/*
 * Paints a QR code onto the bitmap held by a BoardStyle and returns it as PNG bytes, as a
 * coroutine body that never suspends. Drawing follows a fixed order: the border painter first,
 * then an optional margin square, then each data square not yet drawn, and the finder painter last
 * so it lies on top. Each drawn square is marked, so the square matrix is mutated and a second run
 * over the same generator skips squares already drawn.
 */
package app.contact.ui;

import android.graphics.Bitmap;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import app.render.BoardStyle;
import app.render.SquareDrawAction;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import je.ColorPair;

import kotlin.ResultKt;

import ke.BoardSquare;
import ke.SquareKind;
import ke.SquareRole;
import ke.SquareType;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import me.QrGraphics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Draws a QR code and encodes it as PNG bytes.
 */
public final class QrCodeRenderTask extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * Source of the canvas, square matrix, square size and painters; the task reads and mutates this
   * object rather than a copy.
   */
  public final BoardStyle generator;

  public QrCodeRenderTask(BoardStyle generator, Continuation continuation) {
    super(2, continuation);
    this.generator = generator;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new QrCodeRenderTask(generator, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((QrCodeRenderTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    BoardStyle qrCodeGeneratorBg = generator;
    qrCodeGeneratorBg.getClass();
    QrGraphics qrCodeGraphics = qrCodeGeneratorBg.canvas;
    Intrinsics.checkNotNullParameter(qrCodeGraphics, "qrCodeGraphics");
    ((ColorPair) qrCodeGeneratorBg.settings).getClass();
    qrCodeGeneratorBg.gridSettings.getClass();
    qrCodeGeneratorBg.borderPainter.invoke(qrCodeGeneratorBg, qrCodeGraphics, 0, 0);
    SquareDrawAction drawEngin = new SquareDrawAction(0, 0, qrCodeGeneratorBg, qrCodeGraphics);
    qrCodeGeneratorBg.squareStyle.getClass();
    BoardSquare[][] dataMatrix = qrCodeGeneratorBg.squares;
    Intrinsics.checkNotNullParameter(dataMatrix, "rawData");
    int squareSize = qrCodeGeneratorBg.squareSize;
    // The margin square is drawn only when the square size is positive.
    if (squareSize > 0) {
    BoardSquare margin = new BoardSquare(false, 0, 0, dataMatrix.length, new SquareType(SquareRole.MARGIN, SquareKind.MARGIN), 0, 0, null, 224);
    drawEngin.invoke(margin.column * squareSize, margin.row * squareSize, margin, qrCodeGraphics);
    }
    for (BoardSquare[] dataRow : dataMatrix) {
    for (BoardSquare boardSquare : dataRow) {
    if (!boardSquare.drawn) {
      // Squares are shifted one square size right and down from their grid position; with
      // squareSize 10, the square at column 3, row 2 is drawn at 40, 30.
      drawEngin.invoke((boardSquare.column * squareSize) + squareSize, (boardSquare.row * squareSize) + squareSize, boardSquare, qrCodeGraphics);
      // Marking the square stops it being painted again if it is reached a second time.
      boardSquare.drawn = true;
    }
    }
    }
    
    qrCodeGeneratorBg.finder.invoke(qrCodeGeneratorBg, qrCodeGraphics, 0, 0);
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    Bitmap.CompressFormat compressFormat;
    try {
      // Upper-casing the constant "PNG" and looking it up gives Bitmap.CompressFormat.PNG; the
      // catch falls back to the same value.
      String upperCase = "PNG".toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
      compressFormat = Bitmap.CompressFormat.valueOf(upperCase);
    } catch (Throwable t) {
      compressFormat = Bitmap.CompressFormat.PNG;
    }
    // coerceAtMost(100, 100) is 100, the full quality value, which PNG ignores since it is
    // lossless.
    qrCodeGraphics.bitmap.compress(compressFormat, RangesKt.coerceAtMost(100, 100), byteArrayOutputStream);
    byte[] bytes = byteArrayOutputStream.toByteArray();
    Intrinsics.checkNotNullExpressionValue(bytes, "let(...)");
    return bytes;
  }
}
