/*
 * Receives the list of tabs, each a pair of a title and that tab's episode list, and fills both of
 * the screen's lists from it. The tab adapter gets the titles in order, and the episode adapter
 * gets the first tab's episodes, so the screen opens on the first tab. create stores the incoming
 * list in result, which invokeSuspend reads.
 */
package app.tv.episodes;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;

public final class TabTitlesUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvEpisodeListFragment fragment;
    public Object result;

    public TabTitlesUpdateCoroutine(TvEpisodeListFragment tvEpisodeListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tvEpisodeListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TabTitlesUpdateCoroutine tabTitlesUpdateCoroutine = new TabTitlesUpdateCoroutine(this.fragment, continuation);
        tabTitlesUpdateCoroutine.result = obj;
        return tabTitlesUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TabTitlesUpdateCoroutine tabTitlesUpdateCoroutine = (TabTitlesUpdateCoroutine) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tabTitlesUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.result;
        // An empty list changes nothing and leaves both adapters as they were; without this guard,
        // first() below would throw on it.
        if (true ^ list.isEmpty()) {
            int requestCode = TvEpisodeListFragment.REQUEST_CODE;
            TabAdapter tabAdapter = (TabAdapter) fragment.episodesAdapter.getValue();
            ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // For example, [("A", a), ("B", b)] gives the titles ["A", "B"], and list a goes
                // to the episode adapter.
                list2.add((String) ((Pair) it.next()).getFirst());
            }
            tabAdapter.submitList(list2);
            fragment.getExtraAdapter().submitList((List) ((Pair) CollectionsKt.first(list)).getSecond());
        }
        return Unit.INSTANCE;
    }

}
