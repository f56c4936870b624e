/*
 * Starts the home screen's collectors: when invoked with a CoroutineScope it launches six
 * independent child coroutines in that scope, each tied to the same TvHomeFragment. None of them
 * is awaited; they run concurrently and are cancelled with the scope. The lambda itself never
 * suspends and finishes as soon as the launches are queued.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.evderen.android.tv.ui.home.TvHomeFragment;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchLoadsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public LaunchLoadsContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A fresh instance per invocation keeps the scope in its own value field, so separate runs
      // do not share it.
      LaunchLoadsContinuation continuation = new LaunchLoadsContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The incoming value must be a CoroutineScope and the second argument a Continuation; either
      // cast fails otherwise.
      LaunchLoadsContinuation continuation = (LaunchLoadsContinuation) this.create((CoroutineScope) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows any failure passed in before work starts.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.value;
      TvHomeFragment fragment = this.fragment;
      // start one child coroutine per collector in the given scope
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HeroLoadContinuation(fragment, null));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrendingLoadContinuation(fragment, null));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadContinuation(fragment, null));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataLoadContinuation(fragment, null));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinueLoadContinuation(fragment, null));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateLoadContinuation(fragment, null));
      // Returns at once; launch with CoroutineStart.DEFAULT only schedules the children, so their
      // order of execution is not fixed by the order of these lines.
      return Unit.INSTANCE;
   }
}
