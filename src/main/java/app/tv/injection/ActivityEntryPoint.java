package app.tv.injection;

/** TvActivity's injector: the activity component is one. TvActivity has no injected fields. */
public interface ActivityEntryPoint {
}
