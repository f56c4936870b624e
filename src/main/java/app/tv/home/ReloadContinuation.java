package app.tv.home;

import app.host.LoadMode;

import com.evderen.android.tv.ui.home.TvHomeFragment;
import com.evderen.android.tv.ui.home.TvHomeViewModel;

import movies.home.LoadResult;

/**
 * Collector step for load results. It starts a forced refresh of the home view model when a reload
 * is requested.
 */
public final class ReloadContinuation extends rc.h_2 implements yc.p_2 {
   public Object value;
   public final TvHomeFragment fragment;

   public ReloadContinuation(TvHomeFragment fragment, pc.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      ReloadContinuation continuation = new ReloadContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object k(Object value, Object completion) {
      ReloadContinuation continuation = (ReloadContinuation) this.d((LoadResult) value, (pc.d_2) completion);
      lc.k_2 unit = lc.k_2.a;
      continuation.m(unit);
      return unit;
   }

   @Override
   public final Object m(Object result) {
      qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      // A null content is treated as nothing to do. Only LoadMode.RELOAD starts a refresh, and
      // every other mode is ignored.
      Object content = ((LoadResult) this.value).getContentIfNotHandled();
      if (content != null && (LoadMode) content == LoadMode.RELOAD) {
         int requestCode = TvHomeFragment.REQUEST_CODE;
         TvHomeViewModel viewModel = this.fragment.getViewModel();
         viewModel.getClass();
         viewModel.refresh(true, new ReloadHomeContinuation(viewModel, null));
      }

      return lc.k_2.a;
   }
}
