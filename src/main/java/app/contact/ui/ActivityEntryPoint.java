package app.contact.ui;

/**
 * Hilt's injector for TvContactFragment: the fragment component that FragmentComponentManager hands out
 * implements it. The fragment has no injected fields, so only the type is checked on attach.
 */
public interface ActivityEntryPoint {
}
