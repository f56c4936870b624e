/*
 * Switches the home fragment to its error display: when run it hides the movie content and the
 * shimmer placeholder and shows the error view. The value it is invoked with is ignored, so any
 * emission gives the same result.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import movies.home.HomeMovieFragment;
import kotlin.ResultKt;

public final class ResetStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TvHomeFragment fragment;

   public ResetStateContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is dropped here, which is why this class has no value field.
      return new ResetStateContinuation(this.fragment, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ResetStateContinuation continuation = (ResetStateContinuation) this.create(value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      int requestCode = TvHomeFragment.REQUEST_CODE;
      HomeMovieFragment homeFragment = this.fragment;
      // Movies and shimmer are hidden before the error view is shown, so the two loading views are
      // not left on screen together.
      homeFragment.setMovieVisible(false);
      homeFragment.setShimmerVisible(false);
      homeFragment.setErrorVisible(true);
      return Unit.INSTANCE;
   }
}
