package app.tv.home;

/**
 * The home fragment's injector: the fragment component implements it. The fragment has no injected
 * fields, so it declares nothing.
 */
public interface TvHomeFragmentInjector {
}
