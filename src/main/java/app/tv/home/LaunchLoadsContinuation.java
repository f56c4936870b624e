package app.tv.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.evderen.android.tv.ui.home.TvHomeFragment;

/**
 * Runs in the scope it receives and starts one child per loader. Each loader is its own coroutine
 * in that scope.
 */
public final class LaunchLoadsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public LaunchLoadsContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LaunchLoadsContinuation continuation = new LaunchLoadsContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      LaunchLoadsContinuation continuation = (LaunchLoadsContinuation) this.create((CoroutineScope) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      // The scope arrives as the value set by d. Children started here belong to that scope, not
      // to this step.
      CoroutineScope scope = (CoroutineScope) this.value;
      TvHomeFragment fragment = this.fragment;
      // start one child coroutine per collector in the given scope
      ka.g_2.C(scope, null, 0, new HeroLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new TrendingLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new HomeLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new DataLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new ContinueLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new UpdateLoadContinuation(fragment, null), 3);
      return Unit.INSTANCE;
   }
}
