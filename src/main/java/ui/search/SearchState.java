package ui.search;

/**
 * What the search screen shows: {@link IdleState} before anything is loaded, {@link TopSearchState}
 * for the top searches, {@link FirstLoadState} for a query's first page and {@link LoadMoreState}
 * for a further page.
 */
public abstract class SearchState {
}
