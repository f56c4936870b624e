/*
 * Rasterizes a drawable resource from the fragment's context and encodes it as PNG bytes, as a
 * coroutine body that never suspends. create copies the fragment, resource id and size into a
 * fresh instance, invoke runs it with Unit, and invokeSuspend does the work. A detached fragment,
 * an unsupported drawable type or any thrown exception gives null rather than an error.
 */
package app.contact.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayOutputStream;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.Unit;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Renders a drawable resource into PNG bytes.
 */
public final class DrawableToPngTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int resId;
  /**
   * Edge length in pixels of the square bitmap used for vector drawables; bitmap drawables keep
   * their own dimensions.
   */
  public final int size;

  public final TvContactFragment fragment;

  public DrawableToPngTask(TvContactFragment fragment, int resId, int size, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
    this.resId = resId;
    this.size = size;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new DrawableToPngTask(fragment, resId, size, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((DrawableToPngTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    Context context = fragment.getContext(); Object obj2 = null;
    // A fragment with no context yields null before the resource is looked up.
    if (context == null) return null;
    int i = resId; int i2 = size;
    try {
      Drawable drawable = ContextCompat.getDrawable(context, i);
      Bitmap bitmap = null;
      if (drawable instanceof BitmapDrawable) {
        bitmap = ((BitmapDrawable) drawable).getBitmap();
      } else if ((drawable instanceof VectorDrawable) || (drawable instanceof AnimatedVectorDrawableCompat)) {
        bitmap = Bitmap.createBitmap(i2, i2, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(size, size, Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
      }
      // Drawable types other than bitmap and vector leave bitmap null and produce a null result.
      if (bitmap == null) {
        obj2 = null;
      } else {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        obj2 = stream.toByteArray();
      }
    } catch (Throwable t) {
      // Exceptions, such as a resource id that cannot be found, become a Result failure that the
      // final line maps to null.
      Object failure = ResultKt.createFailure(t);
      obj2 = failure;
    }
    return obj2 instanceof Result.Failure ? null : (byte[]) obj2;
  }
}
