/*
 * Applies single home updates to the fragment. NoUpdate is ignored; a MovieUpdate shows movie
 * information, and a MovieDetailUpdate hides it and resets continueWatchState to NoUpdate so the
 * same update is not handled again. Updates of any other type are ignored as well.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import movies.home.HomeMovieFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ResultHandlerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public ResultHandlerContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ResultHandlerContinuation continuation = new ResultHandlerContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The incoming value must be a HomeUpdate; other types fail the cast.
      ResultHandlerContinuation continuation = (ResultHandlerContinuation) this.create((HomeUpdate) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      HomeUpdate effect = (HomeUpdate) this.value;
      // Compared with areEqual against the shared NoUpdate instance, so any update equal to it is
      // skipped.
      if (!Intrinsics.areEqual(effect, NoUpdate.instance)) {
         boolean isMovieUpdate = effect instanceof MovieUpdate;
         HomeMovieFragment homeFragment = this.fragment;
         if (isMovieUpdate) {
            homeFragment.showMovieInfo(((MovieUpdate) effect).movie);
         } else if (effect instanceof MovieDetailUpdate) {
            // Passes the update's movie to hideMovieInfo before the state is cleared.
            homeFragment.hideMovieInfo(((MovieDetailUpdate) effect).movie);
            // Taken once: the state flow would open the title again when the screen comes back.
            this.fragment.getHomeViewModel().continueWatchState.setValue(NoUpdate.instance);
         }
      }

      // Returns Unit without suspending in every branch.
      return Unit.INSTANCE;
   }
}
