package app.history;

/**
 * Hilt's injector for TvHistoryFragment: the fragment component that FragmentComponentManager hands out
 * implements it. The fragment has no injected fields, so only the type is checked on attach.
 */
public interface FragmentComponent {
}
