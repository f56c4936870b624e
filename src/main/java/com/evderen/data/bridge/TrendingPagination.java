/*
 * Pages the Trending row through a sliding window of fetched pages. onSelected keys a State by the
 * row's adapter, snapshots the adapter's current cards as block 1, and reaches the view model's
 * mapper by reflection. maybeLoad then fetches the neighbouring page on the IO thread and posts
 * the mapped cards to the main looper, where applyPage inserts them, trims the window and keeps
 * the same card selected. onNavigate pauses each state when leaving Trending and bumps its
 * generation, so in-flight results and pending retries are dropped.
 */
package com.evderen.data.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.evderen.data.model.response.MovieResponse;
import com.evderen.tv.server.AniListGraphClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class TrendingPagination {
    /**
     * The same count is the page size sent to fetchCollection and the limit passed to
     * Availability.filter.
     */
    private static final int PAGE_SIZE = 36;
    /**
     * When a fourth block is added, applyPage removes one, so a row shows at most three pages of
     * cards.
     */
    private static final int WINDOW_PAGES = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so fetches run one after another; the loading flag allows one request per
     * state at a time.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /**
     * Keyed weakly by adapter object, so a state goes away once its adapter is no longer
     * referenced elsewhere.
     */
    private static final WeakHashMap<Object, State> STATES = new WeakHashMap<>();
    private TrendingPagination() {}
    private static final class Page { final List<MovieResponse> items = new ArrayList<>(); boolean more; }
    /**
     * A run of cards from page `number`; previous and next are the page numbers to fetch beyond
     * it, and 0 means nothing more that way. Block 1 therefore starts with previous 0 and never
     * loads upward.
     */
    private static final class Block { final int number; final List<Object> items; int previous; int next; Block(int n, List<Object> i) { number=n; items=i; previous=n-1; next=n+1; } }
    /**
     * generation counts resets; loading blocks a second request; mutating is set while applyPage
     * edits the adapter; root and grid are weak so the state keeps no view alive.
     */
    private static final class State { final List<Block> pages = new ArrayList<>(); final List<Object> initial = new ArrayList<>(); Object selected; Future<?> task; int generation; boolean loading; boolean paused; boolean mutating; WeakReference<View> root; WeakReference<View> grid; }
    private static Page fetch(int offset) throws Exception {
        JSONObject root = new JSONObject(AniListGraphClient.fetchCollection("TRENDING_DESC", null, offset, PAGE_SIZE));
        // A reply whose "page" differs from the requested offset throws, so it can never land in
        // the wrong block.
        if (root.optInt("page", -1) != offset) throw new IllegalStateException("Unexpected Trending page");
        Page page = new Page();
        page.more = root.optBoolean("hasNextPage", false);
        List<JSONObject> filtered = Availability.filter(Availability.toList(root.optJSONArray("results")), PAGE_SIZE, 7000L);
        for (JSONObject item : AgeRatings.ensure(filtered)) page.items.add(EvderenBridge.jsonToMovieResponse(item));
        return page;
    }
    /**
     * Never throws: any failure is logged and gives an empty list.
     */
    public static List<MovieResponse> firstPage(int offset) { try { return fetch(offset).items; } catch (Exception e) { Log.w("TrendingPagination","Initial Trending page unavailable",e); return new ArrayList<>(); } }
    /**
     * The first call for an adapter captures its items as the initial block; later calls only
     * update selection and views, then try to load. Calls while paused or while applyPage is
     * changing the adapter return at once.
     */
    public static void onSelected(Object vm, Object card, Object holder, Object rv) {
        if (card == null || holder == null) return;
        try {
            Object key = holder.getClass().getMethod("getAdapter").invoke(holder);
            State state = STATES.get(key);
            if (state == null) { state = new State(); state.initial.addAll(cards(key)); state.pages.add(new Block(1, new ArrayList<>(state.initial))); STATES.put(key, state); }
            if (state.paused || state.mutating) return;
            state.selected = card;
            View root = (View) vm.getClass().getMethod("getView").invoke(vm); state.root = new WeakReference<>(root);
            if (rv != null) { Object view = rv.getClass().getMethod("getGridView").invoke(rv); if (view instanceof View) state.grid = new WeakReference<>((View) view); }
            Object model = vm.getClass().getMethod("getViewModel").invoke(vm);
            Object item = model.getClass().getField("getListUseCase").get(model);
            // movieMapper is a private field; its toMovie is later called on the worker thread to
            // turn each MovieResponse into a card object.
            Field mapper = item.getClass().getDeclaredField("movieMapper"); mapper.setAccessible(true); maybeLoad(key, mapper.get(item), state);
        } catch (Exception e) { Log.w("TrendingPagination","Cannot access Trending row",e); }
    }
    // Leaving the Trending screen cancels pending loads and restores the row to its initial cards.
    public static void onNavigate(Object destination) {
        // Destinations that are not enum constants leave every state unchanged.
        if (!(destination instanceof Enum)) return;
        boolean trending = "TRENDING".equals(((Enum<?>)destination).name());
        for (Object key : new ArrayList<>(STATES.keySet())) {
            State state = STATES.get(key); if (state == null) continue;
            // Returning to Trending only unpauses; the row keeps its reset cards and loading
            // resumes on the next selection.
            if (trending) { state.paused = false; continue; }
            // Bumping generation makes any result or retry posted earlier return without effect;
            // the window is reset to a single block 1 holding the initial cards.
            state.paused = true; state.generation++; if (state.task != null) state.task.cancel(true); state.task = null; state.loading = false; state.selected = null; state.pages.clear(); state.pages.add(new Block(1, new ArrayList<>(state.initial)));
            // The adapter's own list is refilled in place and notifyChanged is fired; the grid is
            // moved to position 0 only if it is still alive.
            try { List<Object> c = cards(key); c.clear(); c.addAll(state.initial); notifier(key, "notifyChanged").invoke(key); View v = state.grid == null ? null : state.grid.get(); if (v != null) v.getClass().getMethod("setSelectedPosition", int.class).invoke(v, 0); }
            catch (Exception e) { Log.w("TrendingPagination","Cannot reset Trending row",e); }
        }
    }
    /**
     * Returns the adapter's live mItems list, not a copy, so edits here change what the adapter
     * holds; callers still have to send notifications.
     */
    @SuppressWarnings("unchecked") private static List<Object> cards(Object key) throws Exception { Field items = key.getClass().getDeclaredField("mItems"); items.setAccessible(true); return (List<Object>) items.get(key); }
    // The row adapter's notifications are protected members of its base class, ObjectAdapter.
    private static Method notifier(Object key, String name, Class<?>... types) throws Exception { Method m = key.getClass().getSuperclass().getDeclaredMethod(name, types); m.setAccessible(true); return m; }
    /**
     * Cards are told apart by their public long id field.
     */
    private static long id(Object card) throws Exception { return card.getClass().getField("id").getLong(card); }
    // Loads the previous page when the selection is in the first half of the first block, the next page when it is in the second half of the last block.
    private static void maybeLoad(Object key, Object loader, State state) throws Exception {
        // Only one load at a time, none during mutation or while paused, and none before a block
        // exists.
        if (state.loading || state.mutating || state.paused || state.pages.isEmpty()) return;
        // Loads only while the screen's root view is still alive and shown.
        View root = state.root == null ? null : state.root.get(); if (root == null || !root.isShown()) return;
        List<Object> cards = cards(key); int index = cards.indexOf(state.selected); if (index < 0) return;
        Block first = state.pages.get(0), last = state.pages.get(state.pages.size() - 1);
        // With a first block of 36 cards, index 18 counts as head (18 <= 36/2) but index 19 does
        // not; the index must also lie inside that block.
        boolean head = first.previous > 0 && index < first.items.size() && index <= first.items.size() / 2;
        int lastStart = cards.size() - last.items.size();
        // With 108 cards and a last block of 36, lastStart is 72 and index 90 is tail (90 - 72 =
        // 18 >= 18). Math.max keeps the threshold at least 1.
        boolean tail = last.next > 0 && index - lastStart >= Math.max(1, last.items.size() / 2);
        if (!head && !tail) return;
        // Head wins when both hold. The generation is captured so a result arriving after a reset
        // can be recognised and dropped.
        int offset = head ? first.previous : last.next, generation = state.generation; state.loading = true;
        state.task = IO.submit(() -> { try {
            Page page = fetch(offset); Method mapping = loader.getClass().getMethod("toMovie", MovieResponse.class); List<Object> mapped = new ArrayList<>();
            for (MovieResponse item : page.items) mapped.add(mapping.invoke(loader, item));
            // After a page is applied, loading is cleared and maybeLoad runs again, so the window
            // keeps growing while the selection stays near an edge. If applying throws, retry
            // takes over with loading still set.
            MAIN.post(() -> { if (state.generation != generation || state.paused) return; try { applyPage(key,state,offset,head,page.more,mapped); state.loading=false; maybeLoad(key,loader,state);} catch(Exception e){retry(key,loader,state,generation,e);} });
        } catch (Exception e) { MAIN.post(() -> retry(key,loader,state,generation,e)); } });
    }
    private static void applyPage(Object key, State state, int offset, boolean head, boolean more, List<Object> fetched) throws Exception {
        // Every shown card's id is seeded first, so a fetched card already in the row, or repeated
        // within the page, is skipped.
        List<Object> cards = cards(key); Object selected = state.selected; int selectedIndex = cards.indexOf(selected); Set<Long> known = new HashSet<>(); for (Object card : cards) known.add(id(card));
        List<Object> accepted = new ArrayList<>(); for (Object card : fetched) if (known.add(id(card))) accepted.add(card);
        Block edge = state.pages.get(head ? 0 : state.pages.size() - 1);
        // Nothing new: no block is added, but the edge pointer moves on. For a head load of page 4
        // previous becomes 3, and page 1 gives 0, which stops head loads. A tail load continues at
        // offset + 1 only if the server reports more.
        if (accepted.isEmpty()) { if (head) edge.previous = offset - 1; else edge.next = more ? offset + 1 : 0; return; }
        state.mutating = true;
        try {
            int position, start, end; Block block = new Block(offset, accepted);
            // Head pages go to index 0 of both pages and cards, keeping the card list equal to the
            // blocks joined in order.
            if (head) { block.next = edge.number; edge.previous = offset; state.pages.add(0, block); position = 0; cards.addAll(0, accepted); }
            else { block.previous = edge.number; block.next = more ? offset + 1 : 0; edge.next = offset; state.pages.add(block); position = cards.size(); cards.addAll(accepted); }
            notifier(key, "notifyItemRangeInserted", int.class, int.class).invoke(key, position, accepted.size());
            // Keep at most WINDOW_PAGES blocks; drop the one at the far end unless it holds the selection.
            if (state.pages.size() > WINDOW_PAGES) {
                // Normally the block at the far end goes; if that block holds the selection, the
                // block just added goes instead. Loading page 3 at the head of pages 4 to 6 drops
                // page 6, or page 3 itself if the selection is in page 6.
                int remove = head ? state.pages.size() - 1 : 0; if (state.pages.get(remove).items.contains(selected)) remove = head ? 0 : state.pages.size() - 1;
                // start adds up the sizes of the blocks before the removed one, which relies on
                // the card list matching the blocks in order.
                Block removed = state.pages.remove(remove); start = 0; for (int i=0;i<remove;i++) start += state.pages.get(i).items.size(); end = start + removed.items.size(); cards.subList(start,end).clear();
                notifier(key, "notifyItemRangeRemoved", int.class, int.class).invoke(key,start,end-start);
            }
            // A head insert shifts the selection, for example from 10 to 46 after 36 cards go in
            // front, so the grid is moved to keep the same card selected.
            int next = cards.indexOf(selected); View grid = state.grid == null ? null : state.grid.get(); if (grid != null && next >= 0 && next != selectedIndex) grid.getClass().getMethod("setSelectedPosition", int.class).invoke(grid,next); state.selected=selected;
        } finally { state.mutating=false; }
    }
    /**
     * Stale or paused failures are ignored. Otherwise loading stays true through the 3000 ms wait,
     * blocking other loads, and is then cleared so maybeLoad picks a page from the current
     * selection.
     */
    private static void retry(Object key, Object loader, State state, int generation, Exception error) {
        if (state.generation != generation || state.paused) return;
        Log.w("TrendingPagination","Trending page unavailable; retrying",error);
        MAIN.postDelayed(() -> { if (state.generation != generation || state.paused) return; state.loading=false; try { maybeLoad(key,loader,state);} catch(Exception e){Log.w("TrendingPagination","Cannot retry Trending page",e);} }, 3000);
    }
}
