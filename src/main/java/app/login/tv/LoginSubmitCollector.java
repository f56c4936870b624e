/*
 * Coroutine block that runs with a CoroutineScope. create stores the scope in result, and invoke
 * runs invokeSuspend on a fresh instance straight away. invokeSuspend launches StateCollectJob and
 * then EventCollectJob in that scope for the same fragment. Both use the default start mode and no
 * extra context, so they run concurrently and are cancelled along with the scope. This block
 * returns Unit without waiting for either job.
 */
package app.login.tv;

import com.evderen.android.tv.ui.login.email.TvLoginFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LoginSubmitCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Set by create to the scope that both jobs are launched in.
   */
  public Object result;

  public final TvLoginFragment fragment;

  public LoginSubmitCollector(TvLoginFragment fragment, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    LoginSubmitCollector loginSubmitCollector = new LoginSubmitCollector(fragment, completion);
    loginSubmitCollector.result = value;
    return loginSubmitCollector;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    LoginSubmitCollector loginSubmitCollector = (LoginSubmitCollector) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      Unit unit = Unit.INSTANCE;
    loginSubmitCollector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.result;
    // Launch order only fixes which job is dispatched first; neither job waits for the other.
    StateCollectJob stateJob = new StateCollectJob(this.fragment, null);
    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, stateJob);
    EventCollectJob eventJob = new EventCollectJob(this.fragment, null);
    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, eventJob);
    return Unit.INSTANCE;
  }
}
