package tv.mylist;

/**
 * What the my-list screen is told about the selected movie: {@link UpdateMovie} when a movie is
 * selected, {@link UpdateMovieDetail} once its details are loaded, {@link MyListNoUpdate} for
 * nothing to show.
 */
public abstract class MyListUpdate {
}
