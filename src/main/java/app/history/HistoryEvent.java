package app.history;

/**
 * What the history screen shows about the focused title: nothing (NoMovieUpdate), the title
 * (MovieUpdate) or its loaded detail (MovieDetailUpdate).
 */
public abstract class HistoryEvent {
}
