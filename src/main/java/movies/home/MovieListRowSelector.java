package movies.home;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

/** The presenter of HomeMovieFragment's rows: each row is a ListRow of cards under its title. */
public final class MovieListRowSelector extends PresenterSelector {
    private final ListRowPresenter rowPresenter = new ListRowPresenter();

    @Override
    public Presenter getPresenter(Object item) {
        return rowPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{rowPresenter};
    }
}
