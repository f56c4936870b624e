package app.ui.model;

/** One row of the home screen: the slider, a movie list or the continue-watching row. */
public interface HomeRow {
}
