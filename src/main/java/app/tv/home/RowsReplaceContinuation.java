package app.tv.home;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import app.diff.RowDiffCallback;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import movies.home.MoviePresenter;

/**
 * Like RowsUpdateContinuation, but the new rows replace the old ones through a diff, so only
 * changed positions are notified. The shimmer is left untouched.
 */
public final class RowsReplaceContinuation extends rc.h_2 implements yc.p_2 {
   public Object value;
   public final TvHomeFragment fragment;

   public RowsReplaceContinuation(TvHomeFragment fragment, pc.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      RowsReplaceContinuation continuation = new RowsReplaceContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object k(Object value, Object completion) {
      RowsReplaceContinuation continuation = (RowsReplaceContinuation) this.d((List) value, (pc.d_2) completion);
      lc.k_2 unit = lc.k_2.a;
      continuation.m(unit);
      return unit;
   }

   @Override
   public final Object m(Object result) {
      qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
      ka.g_2.U(result);
      List movieRows = (List) this.value;
      if (!((Collection) movieRows).isEmpty()) {
         Iterable iterable = (Iterable) movieRows;
         ArrayList listRows = new ArrayList<>(mc.i_2.E0(iterable));
         Iterator iterator = iterable.iterator();
         int index = 0;
         TvHomeFragment fragment;

         // fragment is read before the exit check so it is assigned after the loop even when the
         // list ends at once.
         while (true) {
            boolean hasNext = iterator.hasNext();
            fragment = this.fragment;
            if (!hasNext) {
               break;
            }

            Object item = iterator.next();
            int next = index + 1;
            if (index < 0) {
               ma.a1_2.A0();
               throw null;
            }

            MovieRow row = (MovieRow) item;
            ArrayObjectAdapter rowItems = new ArrayObjectAdapter((MoviePresenter) fragment.rowAdapter.getValue());
            List movies = row.movies;
            List entries;
            // Same fallback as RowsUpdateContinuation: movies first, then continue-watch entries,
            // then an empty list.
            if (movies != null && !((Collection) movies).isEmpty()) {
               entries = row.movies;
            } else {
               entries = row.continueWatches;
               if (entries == null) {
                  entries = mc.o_2.z;
               }
            }

            rowItems.g((Collection) entries);
            listRows.add(new ListRow(index, new HeaderItem(row.title), rowItems));
            index = next;
         }

         int requestCode = TvHomeFragment.REQUEST_CODE;
         ArrayObjectAdapter rowsAdapter = fragment.rowsAdapter;
         RowDiffCallback diffCallback = new RowDiffCallback();
         ArrayList items = rowsAdapter.c;
         ArrayList oldItems = rowsAdapter.d;
         // Step order matters: snapshot the old rows, compute the diff, replace items, then
         // dispatch the updates.
         oldItems.clear();
         oldItems.addAll(items);
         // The diff is computed while items still holds the old rows. Replacing them first would
         // lose the old side of the comparison.
         a2.s diffResult = g8.g_2.d(new androidx.leanback.widget.a_2(rowsAdapter, listRows, diffCallback));
         items.clear();
         items.addAll(listRows);
         if (rowsAdapter.e == null) {
            // The update listener is created on first use and then reused on later emissions.
            rowsAdapter.e = new l.g_2(21, rowsAdapter);
         }

         diffResult.a(rowsAdapter.e);
         // The snapshot is cleared after dispatch so it does not keep the previous rows alive.
         oldItems.clear();
      }

      return lc.k_2.a;
   }
}
