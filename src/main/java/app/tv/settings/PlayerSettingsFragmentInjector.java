package app.tv.settings;

/** The player settings panel's injector: the fragment component is one. The panel has no injected fields. */
public interface PlayerSettingsFragmentInjector {
}
