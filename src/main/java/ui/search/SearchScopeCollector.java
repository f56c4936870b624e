/*
 * Coroutine body that, given a CoroutineScope, starts the fragment's three long-running collectors
 * for search state, suggestions and tabs. Each runs as its own child of that scope, so they
 * proceed side by side and all stop when the scope is cancelled.
 */
package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchScopeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final TvSearchFragment fragment;

    public SearchScopeCollector(TvSearchFragment tvSearchFragment, Continuation continuation) {
        super(2, continuation);
        fragment = tvSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchScopeCollector searchScopeCollector = new SearchScopeCollector(fragment, continuation);
        searchScopeCollector.scope = obj;
        return searchScopeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the CoroutineScope; create stores it so invokeSuspend can
        // launch into it.
        return ((SearchScopeCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Separate launches let each job suspend without holding up the others.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveSearchStateJob(fragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectSuggestionsJob(fragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectTabsJob(fragment, null));
        // The body itself never suspends, so it finishes right away while the three children keep
        // running in the scope.
        return Unit.INSTANCE;
    }
}
