package app.login.tv;

/** The e-mail login screen's injector: the fragment component is one. The screen has no injected fields. */
public interface TvLoginFragmentInjector {
}
