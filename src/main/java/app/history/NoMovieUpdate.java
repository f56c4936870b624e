/*
 * Stateless event meaning no movie change; collectors ignore it.
 */
package app.history;

public final class NoMovieUpdate extends HistoryEvent {
    /**
     * Single shared instance; equality is identity.
     */
    public static final NoMovieUpdate INSTANCE = new NoMovieUpdate();
}
