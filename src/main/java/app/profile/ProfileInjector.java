package app.profile;

/**
 * Hilt's injector for TvProfileFragment: the fragment component implements it. The fragment has
 * no injected fields, so only the type is checked on attach.
 */
public interface ProfileInjector {
}
