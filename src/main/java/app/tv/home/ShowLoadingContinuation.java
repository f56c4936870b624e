/*
 * Fills the hero slider of the home fragment: each emitted SliderRow has its list submitted to the
 * fragment's MovieSliderAdapter. An empty list is ignored, so the slider keeps whatever it showed
 * before.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ui.model.SliderRow;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import java.util.Collection;
import kotlin.ResultKt;

public final class ShowLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public ShowLoadingContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ShowLoadingContinuation continuation = new ShowLoadingContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The incoming value must be a SliderRow; other types fail the cast.
      ShowLoadingContinuation continuation = (ShowLoadingContinuation) this.create((SliderRow) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      SliderRow loading = (SliderRow) this.value;
      // Reads list without a null check, so a SliderRow with a null list fails here.
      if (!((Collection) loading.list).isEmpty()) {
         int requestCode = TvHomeFragment.REQUEST_CODE;
         ((MovieSliderAdapter) this.fragment.movieAdapter.getValue()).submitList(loading.list);
      }

      // Returns Unit without suspending, whether or not a list was submitted.
      return Unit.INSTANCE;
   }
}
