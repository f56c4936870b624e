/*
 * Coroutine step that handles one update-state event for a TVUpdateFragment. invoke builds a fresh
 * instance through create, which stores the event in state, then runs invokeSuspend at once and
 * returns Unit. invokeSuspend unwraps the event through getContentIfNotHandled and acts only on a
 * non-null content.
 */
package app.tv.update;

import com.evderen.android.tv.ui.update.TVUpdateFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import movies.home.HomeEvent;
import kotlin.ResultKt;

/**
 * Collects the update state and routes a finished download: both DownloadedFile and
 * DownloadedUri stop the download progress and are installed the matching way.
 */
public final class CollectUpdateStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final TVUpdateFragment fragment;

    public CollectUpdateStateSuspend(TVUpdateFragment tVUpdateFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tVUpdateFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectUpdateStateSuspend lambda = new CollectUpdateStateSuspend(this.fragment, continuation);
        // The event arrives as the first Function2 argument and stays untyped until invokeSuspend
        // casts it to HomeEvent.
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeEvent satateVal = (HomeEvent) obj;
        CollectUpdateStateSuspend lambda = (CollectUpdateStateSuspend) create(satateVal, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its result is dropped and Unit is returned directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeEvent it = (HomeEvent) this.state;
        PrivacyContextData priv = (PrivacyContextData) it.getContentIfNotHandled();
        // A null content leaves the UI untouched. Any other content, including the
        // DownloadStateSimple markers, turns the downloading indicator off, but only the two
        // downloaded types start an install.
        if (priv != null) {
            TVUpdateFragment tVUpdateFragment = this.fragment;
            tVUpdateFragment.showDownloading(false);
            if (priv instanceof DownloadedFile) {
                tVUpdateFragment.installFile(((DownloadedFile) priv).file);
            } else if (priv instanceof DownloadedUri) {
                tVUpdateFragment.installUri(((DownloadedUri) priv).uri);
            }
        }
        return Unit.INSTANCE;
    }
}
