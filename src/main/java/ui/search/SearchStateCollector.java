/*
 * Coroutine body that applies one search state event to the fragment's result list and no-result
 * view. It unwraps the event, skips it when no content comes back or the state is idle, and then
 * either replaces the adapter list or appends to it depending on the state type.
 */
package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import movies.home.HomeEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class SearchStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TvSearchFragment fragment;

    public SearchStateCollector(TvSearchFragment tvSearchFragment, Continuation continuation) {
        super(2, continuation);
        fragment = tvSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchStateCollector searchStateCollector2 = new SearchStateCollector(fragment, continuation);
        searchStateCollector2.result = obj;
        return searchStateCollector2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchStateCollector) create((HomeEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null result leaves the list and the no-result view unchanged.
        Object objValue = ((HomeEvent) result).getContentIfNotHandled();
        if (objValue != null) {
            SearchState searchState = (SearchState) objValue;
            if (!Intrinsics.areEqual(searchState, IdleState.INSTANCE)) {
                if (searchState instanceof FirstLoadState) {
                    List list = ((FirstLoadState) searchState).data;
                    // An empty first page shows the no-result view and keeps the previous list on
                    // screen, since submitList is not called.
                    if (list.isEmpty()) {
                        TvSearchFragment.setNoResultVisible(fragment, true);
                    } else {
                        TvSearchFragment.setNoResultVisible(fragment, false);
                        fragment.getMovieAdapter().submitList(list);
                    }
                } else if (searchState instanceof LoadMoreState) {
                    // A new list is built because ListAdapter skips a submit of the very list it
                    // already holds; for example 20 shown items plus a 20-item page give a 40-item
                    // list.
                    ArrayList arrayList = new ArrayList();
                    TvSearchFragment tvSearchFragment = fragment;
                    int i = TvSearchFragment.DEFAULT_TAB_INDEX;
                    List list2 = tvSearchFragment.getMovieAdapter().getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(list2, "movieAdapter.currentList");
                    arrayList.addAll((Collection) list2);
                    // Appending does not touch the no-result view, so it keeps whatever visibility
                    // the last first-page or top state set.
                    arrayList.addAll((Collection) ((LoadMoreState) searchState).data);
                    fragment.getMovieAdapter().submitList(arrayList);
                } else if (searchState instanceof TopSearchState) {
                    TvSearchFragment.setNoResultVisible(fragment, false);
                    // Top results always replace the list and hide the no-result view, even when
                    // the list is empty.
                    fragment.getMovieAdapter().submitList(((TopSearchState) searchState).data);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
