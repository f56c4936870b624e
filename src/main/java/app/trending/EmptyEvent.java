/*
 * Single shared TrendingEvent that the trending handler skips. It is also the value the UI state
 * is reset to.
 */
package app.trending;

public final class EmptyEvent extends TrendingEvent {

    public static final EmptyEvent INSTANCE = new EmptyEvent();
}
