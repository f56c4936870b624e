package app.tv.home;

import app.ui.model.ShowLoading;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import java.util.Collection;

/**
 * Collector step for ShowLoading updates. It hands the slider list to the movie adapter.
 */
public final class ShowLoadingContinuation extends rc.h_2 implements yc.p_2 {
   public Object value;
   public final TvHomeFragment fragment;

   public ShowLoadingContinuation(TvHomeFragment fragment, pc.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      ShowLoadingContinuation continuation = new ShowLoadingContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object k(Object value, Object completion) {
      // A fresh instance is made per emitted value and run at once. d stores the value in the new
      // instance's field.
      ShowLoadingContinuation continuation = (ShowLoadingContinuation) this.d((ShowLoading) value, (pc.d_2) completion);
      lc.k_2 unit = lc.k_2.a;
      continuation.m(unit);
      return unit;
   }

   @Override
   public final Object m(Object result) {
      qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      ShowLoading loading = (ShowLoading) this.value;
      // An empty slider is ignored, so the adapter keeps its previous items instead of being
      // cleared.
      if (!((Collection) loading.slider).isEmpty()) {
         int requestCode = TvHomeFragment.REQUEST_CODE;
         ((MovieSliderAdapter) this.fragment.movieAdapter.getValue()).submitList(loading.slider);
      }

      return lc.k_2.a;
   }
}
