/*
 * Coroutine body that receives a CoroutineScope and fans out the profile screen's collectors.
 * invoke builds a fresh instance through create, which stores the scope in data, and then runs
 * invokeSuspend on that instance. invokeSuspend launches three child coroutines in the scope, one
 * each for the header, the selected avatar and the saving state, each calling a helper with the
 * fragment. The children run concurrently as children of that scope, so they are cancelled along
 * with it.
 */
package app.profile;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProfileObserveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the scope passed to create; invokeSuspend casts it back to CoroutineScope.
    */
   public Object data;
   public final TvProfileFragment fragment;

   public ProfileObserveContinuation(TvProfileFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ProfileObserveContinuation continuation = new ProfileObserveContinuation(fragment, completion);
      continuation.data = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object data, Object p2) {
      // A new instance per call keeps each run's scope separate from this object's fields.
      ProfileObserveContinuation continuation = (ProfileObserveContinuation)create((CoroutineScope)data, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   /**
    * Starts the three profile collectors in the given scope.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the resume value carries a failure; invoke passes Unit, so nothing is thrown
      // on that path.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)data;
      // launch returns immediately, so the three collectors start side by side and this body
      // finishes without suspending.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HeaderLoadContinuationKt.collectHeader(fragment, c));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SelectedAvatarCollectContinuationKt.collectSelectedAvatar(fragment, c));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SavingCollectContinuationKt.collectSaving(fragment, c));
      return Unit.INSTANCE;
   }
}
