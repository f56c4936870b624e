package app.login.tv;

import com.evderen.android.tv.ui.login.email.TvLoginFragment;

import coroutine.cancel.v_2;

import lc.k_2;

import yc.p_2;

/**
 * Starts StateCollectJob and EventCollectJob in the received scope. It returns right after
 * starting them and does not wait on either.
 */
public final class LoginSubmitCollector extends rc.h_2 implements p_2 {
  public Object result;

  public final TvLoginFragment fragment;

  public LoginSubmitCollector(TvLoginFragment fragment, pc.d_2 continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final pc.d_2 d(Object value, pc.d_2 completion) {
    LoginSubmitCollector loginSubmitCollector = new LoginSubmitCollector(fragment, completion);
    loginSubmitCollector.result = value;
    return loginSubmitCollector;
  }

  @Override
  public final Object k(Object scope, Object completion) {
    // Each scope gets a fresh instance from d, so result holds that scope only.
    LoginSubmitCollector loginSubmitCollector = (LoginSubmitCollector) d((v_2) scope, (pc.d_2) completion);
      k_2 unit = k_2.a;
    loginSubmitCollector.m(unit);
    return unit;
  }

  @Override
  public final Object m(Object result) {
      qc.a_2 coroutineSingletons = qc.a_2.COROUTINE_SUSPENDED;
    ka.g_2.U(result);
    v_2 coroutineScope = (v_2) this.result;
    StateCollectJob stateJob = new StateCollectJob(this.fragment, null);
    ka.g_2.C(coroutineScope, null, 0, stateJob, 3);
    EventCollectJob eventJob = new EventCollectJob(this.fragment, null);
    ka.g_2.C(coroutineScope, null, 0, eventJob, 3);
    return k_2.a;
  }
}
