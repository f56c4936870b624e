/*
 * Coroutine body run for each emitted search text. It chooses between reloading the default
 * results and starting a fresh search, and in both paths cancels the view model's pending
 * searchJob first so earlier work does not keep running alongside the new request.
 */
package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;
import com.evderen.android.tv.ui.search.TvSearchViewModel;

import kotlin.text.StringsKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class SearchQueryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object query;
    public final TvSearchFragment fragment;

    public SearchQueryCollector(TvSearchFragment tvSearchFragment, Continuation continuation) {
        super(2, continuation);
        fragment = tvSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchQueryCollector searchQueryCollector = new SearchQueryCollector(fragment, continuation);
        // Each emission gets its own instance holding that text, so one run's text is not
        // overwritten by the next.
        searchQueryCollector.query = obj;
        return searchQueryCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CharSequence, otherwise the cast throws before any search
        // starts.
        return ((SearchQueryCollector) create((CharSequence) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A null or blank query cancels any pending search job and reloads the default results, leaving query untouched.
     * Otherwise the trimmed text becomes the current query.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        CharSequence charSequence = (CharSequence) query;
        boolean blank = charSequence == null || StringsKt.isBlank(charSequence);
        Unit unit = Unit.INSTANCE;
        TvSearchFragment tvSearchFragment = fragment;
        if (blank) {
            TvSearchViewModel viewModel = tvSearchFragment.getViewModel();
            viewModel.getClass();
            Job pendingJob = viewModel.searchJob;
            if (pendingJob != null) {
                pendingJob.cancel((CancellationException) null);
            }
            viewModel.launch(true, new LoadSearchResultsJob(viewModel, null));
        } else {
            TvSearchViewModel viewModel2 = tvSearchFragment.getViewModel();
            // Trimming makes " cats " and "cats" send the same query.
            String strTrim = StringsKt.trim((CharSequence) charSequence.toString()).toString();
            viewModel2.getClass();
            Intrinsics.checkNotNullParameter(strTrim, "query");
            // Stored before the launch, so the view model already holds the new text when the job
            // runs.
            viewModel2.query = strTrim;
            Job searchJob = viewModel2.searchJob;
            if (searchJob != null) {
                searchJob.cancel((CancellationException) null);
            }
            // Unlike the blank path, this job is kept in searchJob, so the next query or page
            // fetch can cancel it.
            viewModel2.searchJob = viewModel2.launch(true, new RetrySearchJob(viewModel2, strTrim, null));
        }
        return unit;
    }
}
