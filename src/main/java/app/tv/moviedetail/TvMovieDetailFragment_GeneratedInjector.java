package app.tv.moviedetail;

/**
 * The detail fragment's injector: the fragment component implements it. The fragment has no
 * injected fields, so it declares nothing.
 */
public interface TvMovieDetailFragment_GeneratedInjector {
}
