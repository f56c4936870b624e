package splash;

/** The splash screen's injector: the fragment component is one. The splash has no injected fields. */
public interface SplashFragmentInjector {
}
