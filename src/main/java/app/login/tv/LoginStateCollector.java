/*
 * Coroutine block that handles one HomeEvent. create stores the event, invoke runs invokeSuspend
 * straight away on a fresh instance, and invokeSuspend reads the event's unhandled content before
 * navigating.
 */
package app.login.tv;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.login.email.TvLoginFragment;

import kotlin.Unit;

import movies.home.HomeEvent;

import kotlin.jvm.functions.Function2;

/**
 * Runs once per HomeEvent and navigates to goToHost only when the state is LOGIN_SUCCESS.
 */
public final class LoginStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Set by create to the HomeEvent that invokeSuspend reads.
   */
  public Object result;

  public final TvLoginFragment fragment;

  public LoginStateCollector(TvLoginFragment fragment, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    LoginStateCollector loginStateCollector = new LoginStateCollector(fragment, completion);
    loginStateCollector.result = value;
    return loginStateCollector;
  }

  @Override
  public final Object invoke(Object cacheResult, Object completion) {
    // A fresh instance per call gives each event its own result; the block never suspends, so
    // invoke returns Unit directly.
    LoginStateCollector loginStateCollector = (LoginStateCollector) create((HomeEvent) cacheResult, (kotlin.coroutines.Continuation) completion);
      Unit unit = Unit.INSTANCE;
    loginStateCollector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    HomeEvent wrapper = (HomeEvent) this.result;
    // An event that was already consumed yields null and skips navigation; non-null content that
    // is not a LoginState makes the cast throw ClassCastException.
    Object state = wrapper.getContentIfNotHandled();
    if (state != null && ((LoginState) state).ordinal() == LoginState.LOGIN_SUCCESS.ordinal()) {
      int i = R.id.goToHost;
      fragment.navigate(i);
    }
    return Unit.INSTANCE;
  }
}
