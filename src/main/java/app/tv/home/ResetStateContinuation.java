package app.tv.home;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import movies.home.HomeMovieFragment;
import movies.home.LoadState;

/**
 * Collector step for load states. Every emission switches the screen to the error view and hides
 * the movies and the shimmer.
 */
public final class ResetStateContinuation extends rc.h_2 implements yc.p_2 {
   public final TvHomeFragment fragment;

   public ResetStateContinuation(TvHomeFragment fragment, pc.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      // The emitted state is dropped here because m never reads it.
      return new ResetStateContinuation(this.fragment, completion);
   }

   @Override
   public final Object k(Object value, Object completion) {
      // Any LoadState routed to this collector leads to the same error view.
      ResetStateContinuation continuation = (ResetStateContinuation) this.d((LoadState) value, (pc.d_2) completion);
      lc.k_2 unit = lc.k_2.a;
      continuation.m(unit);
      return unit;
   }

   @Override
   public final Object m(Object result) {
      qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      int requestCode = TvHomeFragment.REQUEST_CODE;
      HomeMovieFragment homeFragment = this.fragment;
      homeFragment.setMovieVisible(false);
      homeFragment.setShimmerVisible(false);
      homeFragment.setErrorVisible(true);
      return lc.k_2.a;
   }
}
