/*
 * Collects one of three flows for a TvTrendingFragment; type chooses how each emitted value is
 * read. Type 0 takes a list of movies. A non-empty list becomes a new trending row in the rows
 * adapter, while an empty list hides the status views and shows the no-result overlay. Type 1
 * takes TrendingEvent values and calls hideMovieInfo or showMovieInfo. Any other type shows the
 * error view. Every branch returns Unit.INSTANCE without suspending.
 */
package app.trending;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.trending.TvTrendingFragment;

import java.util.List;

import app.databinding.NoResultLayoutBaseBinding;

import movies.home.MoviePresenter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.ui.ViewOverlays;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingEventHandler implements FlowCollector {
    public final int type;
    public final TvTrendingFragment fragment;

    /**
     * type is fixed per instance. Values other than 0 and 1 fall to the error branch.
     */
    public TrendingEventHandler(TvTrendingFragment fragment,int  type) {
        this.type = type;
        this.fragment = fragment;

    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        TvTrendingFragment fragment = this.fragment;
        List movies = null;
        switch (type){
            case 0 ->{
                movies = (List)value;
                // A null list is ignored and leaves the shimmer as it was.
                if(movies !=null){
                    fragment.setShimmerVisible(false);
                    if (!(movies.isEmpty())) {

                        // Each non-empty emission builds a fresh adapter and row, so every such
                        // emission adds one more trending row.
                        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new MoviePresenter());

                        // add sub movie to the listRowAdapter

                        listRowAdapter.addAll(0, movies);
                        ListRow listRow = new ListRow(
                                new HeaderItem(fragment.getString(R.string.title_trending)), listRowAdapter);

                        // add listRow to row mapping
                        ArrayObjectAdapter rows = fragment.getRowsAdapter();

                        rows.add(listRow);
                    }else{
                        // An empty list hides every status view. ViewOverlays.showOverlay then receives the
                        // binding's root, or null once the binding is gone.
                        fragment.setMovieVisible(false);
                        fragment.setErrorVisible(false);
                        fragment.setShimmerVisible(false);
                        NoResultLayoutBaseBinding binding = fragment.getOnCreateViewBinding();
                        ViewOverlays.showOverlay(fragment.getView(), binding != null ? binding.getRoot() : null);
                    }

                }
                return Unit.INSTANCE;
            }
            case 1 ->{
                TrendingEvent event = (TrendingEvent) value;
                // EmptyEvent is the reset value, so it changes nothing on screen.
                if(!Intrinsics.areEqual(event,EmptyEvent.INSTANCE)){
                    if(event instanceof UpdateEvent){
                        UpdateEvent updateEvent = (UpdateEvent)event;
                        fragment.hideMovieInfo(updateEvent.movie);
                        // Taken once: the state flow would open the title again when the screen comes back.
                        fragment.getViewModel().uiState.setValue(EmptyEvent.INSTANCE);
                    }else if(event instanceof UpdateMovieDetailEvent){
                        UpdateMovieDetailEvent updateMovieDetailEvent = (UpdateMovieDetailEvent)event;
                        fragment.showMovieInfo(updateMovieDetailEvent.movie);
                    }
                }
                return Unit.INSTANCE;
            }
            default -> {
                // The cast throws ClassCastException if the emitted value is not a Throwable.
                Throwable data = (Throwable) value;

                // Hides the movie list and shimmer and shows only the error view.
                fragment.setMovieVisible(false);
                fragment.setErrorVisible(true);
                fragment.setShimmerVisible(false);

                return Unit.INSTANCE;
            }
        }


    }
}
