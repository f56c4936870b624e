package app.tv.home;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import movies.home.HomeMovieFragment;

/**
 * Collector step for movie-info effects. MovieUpdate shows the info for its movie and
 * MovieDetailUpdate hides it, while NoUpdate and any other effect do nothing.
 */
public final class ResultHandlerContinuation extends rc.h_2 implements yc.p_2 {
   public Object value;
   public final TvHomeFragment fragment;

   public ResultHandlerContinuation(TvHomeFragment fragment, pc.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      ResultHandlerContinuation continuation = new ResultHandlerContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object k(Object value, Object completion) {
      ResultHandlerContinuation continuation = (ResultHandlerContinuation) this.d((MovieInfoEffect) value, (pc.d_2) completion);
      lc.k_2 unit = lc.k_2.a;
      continuation.m(unit);
      return unit;
   }

   @Override
   public final Object m(Object result) {
      qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      MovieInfoEffect effect = (MovieInfoEffect) this.value;
      // NoUpdate is matched by equality and skipped before the type checks run.
      if (!ma.a1_2.e(effect, NoUpdate.INSTANCE)) {
         boolean isMovieUpdate = effect instanceof MovieUpdate;
         HomeMovieFragment homeFragment = this.fragment;
         if (isMovieUpdate) {
            homeFragment.showMovieInfo(((MovieUpdate) effect).movie);
         } else if (effect instanceof MovieDetailUpdate) {
            homeFragment.hideMovieInfo(((MovieDetailUpdate) effect).movie);
         }
      }

      return lc.k_2.a;
   }
}
