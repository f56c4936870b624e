/*
 * Shows loaded home rows: when a non-empty list of MovieRow values arrives it stops and hides the
 * shimmer placeholder, builds one leanback ListRow per MovieRow and replaces the whole content of
 * the fragment's rows adapter. Each row is filled from its movies, or from its continue-watching
 * entries when there are no movies, or left empty. An empty list changes nothing, so the shimmer
 * keeps running.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import movies.home.MoviePresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class RowsUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public RowsUpdateContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RowsUpdateContinuation continuation = new RowsUpdateContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      RowsUpdateContinuation continuation = (RowsUpdateContinuation) this.create((List) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List movieRows = (List) this.value;
      // Both the shimmer hiding and the row rebuild sit inside this check, so empty emissions
      // never hide the placeholder.
      if (!((Collection) movieRows).isEmpty()) {
         int requestCode = TvHomeFragment.REQUEST_CODE;
         TvHomeFragment fragment = this.fragment;
         // The animation is stopped before the view is set to GONE so it does not keep running
         // while hidden.
         fragment.getShimmerBinding().shimmerLayout.stopShimmer();
         View shimmerLayout = fragment.getShimmerBinding().shimmerLayout;
         // Fails fast if the binding returns no shimmer view.
         Intrinsics.checkNotNullExpressionValue(shimmerLayout, "shimmerBinding.shimmerLayout");
         shimmerLayout.setVisibility(View.GONE);

         Iterable iterable = (Iterable) movieRows;
         // Capacity comes from the input size, with 10 used when that size is not available.
         ArrayList listRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         int index = 0;

         for (Object item : iterable) {
            int next = index + 1;
            // A negative index can only come from overflow past the largest int, and
            // throwIndexOverflow then throws.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            MovieRow row = (MovieRow) item;
            ArrayObjectAdapter rowItems = new ArrayObjectAdapter((MoviePresenter) fragment.rowAdapter.getValue());
            List movies = row.movies;
            List entries;
            // Same choice as on the other rows path: e.g. movies null and continueWatches null
            // gives an empty row with only its title.
            if (movies != null && !((Collection) movies).isEmpty()) {
               entries = row.movies;
            } else {
               entries = row.continueWatches;
               if (entries == null) {
                  entries = CollectionsKt.emptyList();
               }
            }

            rowItems.addAll(0, (Collection) entries);
            // Position is used as the row id, so ids run 0, 1, 2 in list order.
            listRows.add(new ListRow(index, new HeaderItem(row.title), rowItems));
            index = next;
         }

         ArrayObjectAdapter rowsAdapter = fragment.getRowsAdapter();
         // clear skips the removal call for an already empty adapter. Otherwise it covers every old
         // row, e.g. 3 rows are removed from 0 to 3.
         rowsAdapter.clear();

         // Unlike the diffing path, this inserts every new row at position 0 after the clear, so
         // the whole list is redrawn.
         rowsAdapter.addAll(0, listRows);
      }

      return Unit.INSTANCE;
   }
}
