package app.host;

/** The host's injector: the fragment component is one. The host has no injected fields. */
public interface TvHostFragmentInjector {
}
