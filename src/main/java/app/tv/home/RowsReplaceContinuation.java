/*
 * Turns a list of MovieRow values into leanback ListRows and swaps them into the fragment's rows
 * adapter with a diff. Each row gets its own item adapter using the fragment's shared presenter
 * and is filled with its movies, or with its continue-watching entries when there are no movies.
 * Row ids are their positions in the list. An empty list leaves the current rows untouched.
 */
package app.tv.home;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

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
import kotlin.ResultKt;

public final class RowsReplaceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final TvHomeFragment fragment;

   public RowsReplaceContinuation(TvHomeFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RowsReplaceContinuation continuation = new RowsReplaceContinuation(this.fragment, completion);
      continuation.value = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      RowsReplaceContinuation continuation = (RowsReplaceContinuation) this.create((List) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List movieRows = (List) this.value;
      // An empty emission is skipped entirely, so the screen keeps its last rows instead of going
      // blank.
      if (!((Collection) movieRows).isEmpty()) {
         Iterable iterable = (Iterable) movieRows;
         // Sizes the new list from the input's size, with 10 as the fallback when the size cannot
         // be read.
         ArrayList listRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         Iterator iterator = iterable.iterator();
         int index = 0;
         TvHomeFragment fragment;

         while (true) {
            boolean hasNext = iterator.hasNext();
            fragment = this.fragment;
            if (!hasNext) {
               break;
            }

            Object item = iterator.next();
            int next = index + 1;
            // The index only goes negative after integer overflow, and throwIndexOverflow then
            // throws.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            MovieRow row = (MovieRow) item;
            // Every row gets its own adapter, but all share the fragment's single presenter
            // instance.
            ArrayObjectAdapter rowItems = new ArrayObjectAdapter((MoviePresenter) fragment.rowAdapter.getValue());
            List movies = row.movies;
            List entries;
            // Movies win when non-empty; e.g. a row with no movies and two continue-watching
            // entries shows those two entries, and a row with neither gets an empty list rather
            // than null.
            if (movies != null && !((Collection) movies).isEmpty()) {
               entries = row.movies;
            } else {
               entries = row.continueWatches;
               if (entries == null) {
                  entries = CollectionsKt.emptyList();
               }
            }

            rowItems.addAll(0, (Collection) entries);
            // The row position doubles as the ListRow id, so row 0 has id 0, row 1 has id 1.
            listRows.add(new ListRow(index, new HeaderItem(row.title), rowItems));
            index = next;
         }

         int requestCode = TvHomeFragment.REQUEST_CODE;
         // Stays on the fragment read on the final loop pass, the same fragment used for every
         // row.
         ArrayObjectAdapter rowsAdapter = fragment.getRowsAdapter();
         RowDiffCallback diffCallback = new RowDiffCallback();
         // setItems snapshots the old rows, diffs them against the new ones, replaces the items and
         // notifies only the changed positions.
         rowsAdapter.setItems(listRows, diffCallback);
      }

      // Returns Unit whether or not rows were replaced.
      return Unit.INSTANCE;
   }
}
