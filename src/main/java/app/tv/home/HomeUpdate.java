package app.tv.home;

/**
 * What the home screen shows about the focused title: nothing (NoUpdate), its info (MovieUpdate),
 * or the fade-out that opens it (MovieDetailUpdate). TvHomeViewModel holds the latest.
 */
public abstract class HomeUpdate {
}
