package app.login.tv;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.login.email.TvLoginFragment;

import lc.k_2;

import movies.home.StateWrapper;

import yc.p_2;

/**
 * Runs once per StateWrapper and navigates to goToHost only when the state is LOGIN_SUCCESS.
 */
public final class LoginStateCollector extends rc.h_2 implements p_2 {
  public Object result;

  public final TvLoginFragment fragment;

  public LoginStateCollector(TvLoginFragment fragment, pc.d_2 continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final pc.d_2 d(Object value, pc.d_2 completion) {
    LoginStateCollector loginStateCollector = new LoginStateCollector(fragment, completion);
    loginStateCollector.result = value;
    return loginStateCollector;
  }

  @Override
  public final Object k(Object cacheResult, Object completion) {
    // Each value gets a fresh instance from d, so concurrent values never share the result field.
    LoginStateCollector loginStateCollector = (LoginStateCollector) d((StateWrapper) cacheResult, (pc.d_2) completion);
      k_2 unit = k_2.a;
    loginStateCollector.m(unit);
    return unit;
  }

  @Override
  public final Object m(Object result) {
      qc.a_2 coroutineSingletons = qc.a_2.COROUTINE_SUSPENDED;
    ka.g_2.U(result);
    StateWrapper wrapper = (StateWrapper) this.result;
    Object state = wrapper.getValue();
    // A null state or INIT does nothing. Both sides of the ordinal comparison come from the same
    // enum, so reordering LoginState keeps this correct.
    if (state != null && ((LoginState) state).ordinal() == LoginState.LOGIN_SUCCESS.ordinal()) {
      int i = R.id.goToHost;
      fragment.navigate(i);
    }
    return k_2.a;
  }
}
