package app.trending;

/**
 * What the trending screen is told about the selected movie: {@link UpdateEvent} on selection,
 * {@link UpdateMovieDetailEvent} once its details are loaded, {@link EmptyEvent} for nothing.
 */
public abstract class TrendingEvent {
}
