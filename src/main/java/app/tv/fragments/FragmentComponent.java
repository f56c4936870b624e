package app.tv.fragments;

/** The welcome screen's injector: the fragment component is one. The welcome has no injected fields. */
public interface FragmentComponent {
}
