package app.tv.update;

/** The update screen's injector: the fragment component is one. The screen has no injected fields. */
public interface GeneratedInjector {
}
