package app.tv.home;

import com.evderen.android.tv.ui.home.TvHomeFragment;

/**
 * Runs in the scope it receives and starts one child per loader. Each loader is its own coroutine
 * in that scope.
 */
public final class LaunchLoadsContinuation extends rc.h_2 implements yc.p_2 {
   public Object value;
   public final TvHomeFragment fragment;

   public LaunchLoadsContinuation(TvHomeFragment fragment, pc.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      LaunchLoadsContinuation continuation = new LaunchLoadsContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object k(Object value, Object completion) {
      LaunchLoadsContinuation continuation = (LaunchLoadsContinuation) this.d((id.v_2) value, (pc.d_2) completion);
      lc.k_2 unit = lc.k_2.a;
      continuation.m(unit);
      return unit;
   }

   @Override
   public final Object m(Object result) {
      qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      // The scope arrives as the value set by d. Children started here belong to that scope, not
      // to this step.
      id.v_2 scope = (id.v_2) this.value;
      TvHomeFragment fragment = this.fragment;
      // start one child coroutine per collector in the given scope
      ka.g_2.C(scope, null, 0, new HeroLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new TrendingLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new HomeLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new DataLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new ContinueLoadContinuation(fragment, null), 3);
      ka.g_2.C(scope, null, 0, new UpdateLoadContinuation(fragment, null), 3);
      return lc.k_2.a;
   }
}
