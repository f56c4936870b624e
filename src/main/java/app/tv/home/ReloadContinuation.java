/*
 * Reacts to home events by asking the home ViewModel to reload. Each HomeEvent is passed through
 * getContentIfNotHandled, and only content equal to LoadMode.RELOAD triggers a forced refresh with
 * a new LoadHomeCoroutine. Any other content, or null, leaves the screen unchanged.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.host.LoadMode;

import com.evderen.android.tv.ui.home.TvHomeFragment;
import com.evderen.android.tv.ui.home.TvHomeViewModel;

import homescreen.LoadHomeCoroutine;

import movies.home.HomeEvent;
import kotlin.ResultKt;

public final class ReloadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public ReloadContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ReloadContinuation continuation = new ReloadContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The incoming value must be a HomeEvent; any other type fails the cast.
      ReloadContinuation continuation = (ReloadContinuation) this.create((HomeEvent) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The event is read through getContentIfNotHandled rather than directly; a null result is
      // treated like a non-reload mode.
      Object content = ((HomeEvent) this.value).getContentIfNotHandled();
      if (content != null && (LoadMode) content == LoadMode.RELOAD) {
         int requestCode = TvHomeFragment.REQUEST_CODE;
         TvHomeViewModel viewModel = this.fragment.getHomeViewModel();
         viewModel.getClass();
         // Passes true together with a new loader coroutine bound to this ViewModel, so each
         // reload builds its own loader instance.
         viewModel.refresh(true, new LoadHomeCoroutine(viewModel, null));
      }

      return Unit.INSTANCE;
   }
}
