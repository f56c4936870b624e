package app.schedule;

/**
 * Hilt's injector for TvSchedulersFragment: the fragment component that FragmentComponentManager hands out
 * implements it. The fragment has no injected fields, so only the type is checked on attach.
 */
public interface SchedulersFragmentInjector {
}
