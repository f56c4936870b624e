package app.di;

/** The application's injector: the singleton component is one (BaseTvApplication casts to it). */
public interface PrequestHolder {
}
