/*
 * Runs the TV home screen, which has a movie slider on top and rows of movies or continue-watch
 * cards below. Selecting a card records its view in focusedView and asks TvHomeViewModel to update
 * the continue-watch info. Clicking a card pushes a detail update into the view model's
 * continueWatchState. The four edge callbacks move focus between the slider, the rows, the error
 * button and the host fragment's menu. focusedView is the focus to restore, and it is cleared once
 * used. The slider's alpha marks whether the slider is shown (1) or hidden behind the rows (0).
 */
package com.evderen.android.tv.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.android.tv.ui.host.TvHostViewModel;
import com.evderen.domain.model.Movie;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.fragment.app.Fragment;
import common.OwnerProducer;

import app.databinding.MovieBinding;

import app.model.ContentType;

import app.tv.home.HiltFragmentBase;
import app.tv.home.HomeFragmentHolder;
import app.tv.home.MovieDetailUpdate;
import homescreen.LoadHomeCoroutine;
import app.tv.home.MovieSliderAdapter;
import homescreen.RefreshContinueWatchCoroutine;
import homescreen.RequestDataCoroutine;
import app.tv.home.SliderFactory;

import app.ui.model.ContinueWatch;

import kotlin.LazyKt;

import owner.HostOwnerLambda;

import androidx.core.view.ViewGroupKt;

import rows.RowAdapterFactory;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.BuildersKt;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

import base.EdgeListener;
import base.HomeContent;
import base.ItemSelectedListener;
import base.VisibilityListener;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class TvHomeFragment extends HiltFragmentBase implements HomeContent, ItemSelectedListener, VisibilityListener, EdgeListener {
    /**
     * The card view to give focus back to when the user returns. It is set on selection or when
     * leaving through the top edge, and cleared after it is used.
     */
    public View focusedView;
    public final ViewModelLazy hostViewModelDelegate;
    /**
     * True until the first bindRowsAdapter, which must register the child attach listener exactly
     * once.
     */
    public boolean firstLoad;
    public final Lazy movieAdapter;
    public final Lazy rowAdapter;
    public final ViewModelLazy viewModelDelegate;
    public static final int REQUEST_CODE = 0;

    /**
     * Builds two ViewModelLazy delegates with the same pattern: one for TvHomeViewModel and one
     * for TvHostViewModel, each from its own owner lazy.
     */
    public TvHomeFragment() {
        OwnerProducer producerLambda = new OwnerProducer(7, this);
        Lazy lazyT = LazyKt.lazy(LazyThreadSafetyMode.NONE, producerLambda);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TvHomeViewModel.class);
        StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(lazyT, 5);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(lazyT, 5);
        FactoryProvider factoryProvider = new FactoryProvider(this, lazyT, 5);
        ViewModelLazy viewModelLazy = new ViewModelLazy(orCreateKotlinClass, storeOwnerProvider, factoryProvider, creationExtrasProvider);
        this.viewModelDelegate = viewModelLazy;
        SliderFactory sliderFactory = new SliderFactory(this, 1);
        HostOwnerLambda hostOwnerLambda = new HostOwnerLambda(7, sliderFactory);
        // The owner lazy for the host view model comes from a separate producer, unlike the lazyT
        // used above.
        Lazy lazyLazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, hostOwnerLambda);
        KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(TvHostViewModel.class);
        StoreOwnerProvider storeOwnerProvider2 = new StoreOwnerProvider(lazyLazyOwner, 6);
        CreationExtrasProvider creationExtrasProvider2 = new CreationExtrasProvider(lazyLazyOwner, 6);
        FactoryProvider factoryProvider2 = new FactoryProvider(this, lazyLazyOwner, 6);
        ViewModelLazy viewModelLazy2 = new ViewModelLazy(orCreateKotlinClass2, storeOwnerProvider2, factoryProvider2, creationExtrasProvider2);
        this.hostViewModelDelegate = viewModelLazy2;
        SliderFactory sliderFactory2 = new SliderFactory(this, 0);
        this.movieAdapter = LazyKt.lazy(sliderFactory2);
        this.firstLoad = true;
        this.rowAdapter = LazyKt.lazy(RowAdapterFactory.INSTANCE);
    }

    @Override
    public final boolean hasMovies() {
        return true;
    }

    @Override
    public final void dimPreviousRow(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row row) {
        super.dimPreviousRow(viewHolder, obj, viewHolder2, row);
        View view = null;
        if (viewHolder != null) {
            view = viewHolder.view;
        }
        // Stores null when there is no view holder, so onHiddenChanged and onLeftEdge then have
        // nothing to restore.
        this.focusedView = view;
        if (obj instanceof Movie) {
            showContinueWatchInfo(false, null);
            // updateContinueWatch cancels the update still running from the previous selection, so
            // quick moves keep only the latest one.
            getHomeViewModel().updateContinueWatch((Movie) obj, true);
        }
        if (obj instanceof ContinueWatch) {
            ContinueWatch continueWatch = (ContinueWatch) obj;
            Movie movie = continueWatch.movie;
            // A continue-watch entry with no movie still updates the info panel, but the view
            // model is not asked to update.
            if (movie != null) {
                getHomeViewModel().updateContinueWatch(movie, true);
            }
            // Exact comparison with 0.0f works because this class only hides the slider by setting
            // exactly 0.0f.
            showContinueWatchInfo(getMovieBinding().recyclerMovie.getAlpha() == 0.0f, continueWatch);
        }
    }

    @Override
    public final void onMovieSelected(Movie movie) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        Fragment fragment = getParentFragment();
        TvHostFragment hostFragment = null;
        Fragment fragment2 = fragment != null ? fragment.getParentFragment() : null;
        if (fragment2 instanceof TvHostFragment) {
            hostFragment = (TvHostFragment) fragment2;
        }
        if (hostFragment != null) {
            hostFragment.openMovie(movie);
        }
    }

    @Override
    public final void onRetryClicked() {
        setErrorVisible(false);
        setMovieVisible(true);
        setShimmerVisible(true);
        TvHomeViewModel viewModel = getHomeViewModel();
        // The getClass() call only forces a null check on the view model.
        viewModel.getClass();
        viewModel.launchWithLoading(true, new LoadHomeCoroutine(viewModel, null));
    }

    @Override
    public final void bindRowsAdapter() {
        Object obj;
        super.bindRowsAdapter();
        if (!this.firstLoad) {
            DpadRecyclerView dpadRecyclerView = getMovieBinding().recyclerMovie;
            Intrinsics.checkNotNullExpressionValue(dpadRecyclerView, "movieBinding.recyclerMovie");
            // A linear search for the first slider child with focus; it ends with null if no child
            // has focus.
            Iterator it = ViewGroupKt.getChildren(dpadRecyclerView).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((View) obj).hasFocus()) {
                    break;
                }
            }
            View view = (View) obj;
            if (view == null) {
                getMovieBinding().recyclerMovie.setAlpha(0.0f);
            }
        } else {
            MovieBinding movieBinding = getMovieBinding();
            HomeFragmentHolder homeFragmentHolder = new HomeFragmentHolder(this);
            RecyclerView recyclerView = movieBinding.recyclerMovie;
            // Registers a child attach state listener
            recyclerView.addOnChildAttachStateChangeListener(homeFragmentHolder);
            this.firstLoad = false;
        }
        getMovieBinding().recyclerMovie.setSmoothFocusChangesEnabled(false);
        MovieBinding movieBinding2 = getMovieBinding();
        // The dp_15 dimension is used for the first two spacing values, and 0 for the third.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        movieBinding2.recyclerMovie.addItemDecoration(new SpacingItemDecoration(dimensionPixelOffset, dimensionPixelOffset, 0));
        MovieBinding movieBinding3 = getMovieBinding();
        MovieSliderAdapter movieSliderAdapter = (MovieSliderAdapter) this.movieAdapter.getValue();
        RecyclerView recyclerView2 = movieBinding3.recyclerMovie;
        recyclerView2.setAdapter(movieSliderAdapter);
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            View view = this.focusedView;
            if (view != null) {
                view.requestFocus();
            }
            this.focusedView = null;
            TvHomeViewModel viewModel = getHomeViewModel();
            viewModel.getClass();
            viewModel.launchWithLoading(true, new RefreshContinueWatchCoroutine(viewModel, null));
        }
    }

    public final TvHomeViewModel getHomeViewModel() {
        return (TvHomeViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Shows the group when z is true (0 is View.VISIBLE, 8 is View.GONE). With a null
     * continueWatch only the visibility changes. Otherwise it sets progress from percent, and
     * picks the text by type: MOVIE gets the play-continue string. Any other type, including a
     * null movie, gets format_watched with episodeNumber.
     */
    public final void showContinueWatchInfo(boolean z, ContinueWatch continueWatch) {
        Group group = getMovieBinding().groupContinueWatchInfo;
        Intrinsics.checkNotNullExpressionValue(group, "movieBinding.groupContinueWatchInfo");
        group.setVisibility(z ? 0 : 8);
        if (continueWatch != null) {
            getMovieBinding().progressBar.setProgress(continueWatch.percent);
            Movie movie = continueWatch.movie;
            MovieBinding movieBinding;
            String text;
            if ((movie != null ? movie.type : null) == ContentType.MOVIE) {
                movieBinding = getMovieBinding();
                text = getString(R.string.title_play_continue);
            } else {
                movieBinding = getMovieBinding();
                text = getResources().getString(R.string.format_watched, new Object[]{continueWatch.episodeNumber});
            }
            movieBinding.continueText.setText(text);
        }
    }

    @Override
    public final void onLeftEdge() {
        if (isStateSaved()) {
            return;
        }
        View view = this.focusedView;
        if (view != null) {
            view.requestFocus();
            this.focusedView = null;
        }
        if (getSelectedRowViewHolder() == null) {
            getErrorBinding().actionButton.requestFocus();
        }
    }

    @Override
    public final void onRightEdge() {
        Object obj;
        if (isStateSaved()) {
            return;
        }
        DpadRecyclerView dpadRecyclerView = getMovieBinding().recyclerMovie;
        Intrinsics.checkNotNullExpressionValue(dpadRecyclerView, "movieBinding.recyclerMovie");
        Iterator it = ViewGroupKt.getChildren(dpadRecyclerView).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((View) obj).hasFocus()) {
                break;
            }
        }
        if (((View) obj) == null) {
            return;
        }
        getMovieBinding().recyclerMovie.setAlpha(0.0f);
        RowPresenter.ViewHolder selectedRowViewHolder = getSelectedRowViewHolder();
        Object item = null;
        if (selectedRowViewHolder != null) {
            item = selectedRowViewHolder.getSelectedItem();
        }
        // A ContinueWatch whose movie is null changes only the slider alpha above.
        if (item instanceof ContinueWatch) {
            Movie movie = ((ContinueWatch) item).movie;
            if (movie != null) {
                Group group = getMovieBinding().groupContinueWatchInfo;
                Intrinsics.checkNotNullExpressionValue(group, "movieBinding.groupContinueWatchInfo");
                group.setVisibility(View.VISIBLE);
                getHomeViewModel().updateContinueWatch(movie, false);
            }
        }
        if (item instanceof Movie) {
            Group group2 = getMovieBinding().groupContinueWatchInfo;
            Intrinsics.checkNotNullExpressionValue(group2, "movieBinding.groupContinueWatchInfo");
            group2.setVisibility(View.GONE);
            getHomeViewModel().updateContinueWatch((Movie) item, false);
        }
    }

    /** A card opens its title: a movie, or the movie of a continue-watch entry. */
    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row row) {
        // ContinueWatch is checked first. Items of any other type give null, so the click is
        // ignored.
        Movie movie = obj instanceof ContinueWatch ? ((ContinueWatch) obj).movie : obj instanceof Movie ? (Movie) obj : null;
        // The info panel fades out (ResultHandlerContinuation), then onMovieSelected opens it.
        if (movie != null) {
            // Writes the state directly rather than through updateContinueWatch, so the
            // continue-watch job still running is not cancelled.
            getHomeViewModel().continueWatchState.setValue(new MovieDetailUpdate(movie));
        }
    }

    @Override
    public final void reloadContent() {
        TvHomeViewModel viewModel = getHomeViewModel();
        viewModel.launchWithLoading(true, new LoadHomeCoroutine(viewModel, null));
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row obj2) {
        dimPreviousRow(viewHolder, obj, viewHolder2, (Row) obj2);
    }

    @Override
    public final void onTopEdge() {
        Fragment fragment;
        View view = null;
        Object obj = null;
        Fragment fragment2 = getParentFragment();
        if (fragment2 != null) {
            fragment = fragment2.getParentFragment();
        } else {
            fragment = null;
        }
        // The selected row's index in the rows fragment, used to fetch that row's view holder.
        int i2 = getRowsSupportFragment().getSelectedPosition();
        RowPresenter.ViewHolder rowViewHolder = getRowsSupportFragment().getRowViewHolder(i2);
        ListRowPresenter.ViewHolder listRowViewHolder;
        if (rowViewHolder instanceof ListRowPresenter.ViewHolder) {
            listRowViewHolder = (ListRowPresenter.ViewHolder) rowViewHolder;
        } else {
            listRowViewHolder = null;
        }
        // Position inside the row's grid. It is -1 when the row is not a ListRowPresenter row,
        // which never equals 0 and so blocks the move unless the slider is focused.
        int i = listRowViewHolder != null ? listRowViewHolder.getGridView().getSelectedPosition() : -1;
        ViewGroup viewGroup = getMovieBinding().recyclerMovie;
        boolean rowFocused = false;
        View firstChild = viewGroup.getChildAt(0);
        View selectedView;
        boolean isCurrentRowMovie;
        // True only when the first slider child's viewSelected view itself holds focus. An empty
        // slider gives false.
        if (firstChild != null && (selectedView = firstChild.findViewById(R.id.viewSelected)) != null
                && selectedView.isFocused()) {
            isCurrentRowMovie = true;
        } else {
            isCurrentRowMovie = false;
        }
        if (fragment instanceof TvHostFragment) {
            // Moves to the host menu only from the first item of a focused row or from the slider
            if (getSelectedRowViewHolder() != null) {
                Presenter.ViewHolder selectedRowViewHolder = getSelectedRowViewHolder();
                View itemView;
                boolean rowHasFocus;
                if (selectedRowViewHolder != null && (itemView = selectedRowViewHolder.view) != null && itemView.hasFocus()) {
                    rowHasFocus = true;
                } else {
                    rowHasFocus = false;
                }
                // Example: the row is focused at grid position 2 and the slider is not focused, so
                // this returns and focus stays in the row.
                if ((!rowHasFocus || i != 0) && !isCurrentRowMovie) {
                    return;
                }
            }
            Presenter.ViewHolder selectedRowViewHolder2 = getSelectedRowViewHolder();
            if (selectedRowViewHolder2 != null) {
                View itemView2 = selectedRowViewHolder2.view;
                if (itemView2 != null && itemView2.hasFocus()) {
                    rowFocused = true;
                }
            }
            // The focused row's view wins over the slider. If neither has focus, null is
            // remembered.
            if (rowFocused) {
                Presenter.ViewHolder selectedRowViewHolder3 = getSelectedRowViewHolder();
                if (selectedRowViewHolder3 != null) {
                    view = selectedRowViewHolder3.view;
                }
            } else if (isCurrentRowMovie) {
                DpadRecyclerView dpadRecyclerView = getMovieBinding().recyclerMovie;
                Intrinsics.checkNotNullExpressionValue(dpadRecyclerView, "movieBinding.recyclerMovie");
                Iterator it = ViewGroupKt.getChildren(dpadRecyclerView).iterator();
                if (it.hasNext()) {
                    obj = it.next();
                }
                view = (View) obj;
            }
            this.focusedView = view;
            ((TvHostFragment) fragment).focusMenu();
        }
    }

    @Override
    public final void onBottomEdge() {
        if (isStateSaved()) {
            return;
        }
        if (getRowsAdapter().size() == 0 || getAdapter().size() == 0) {
            View view = this.focusedView;
            if (view != null) {
                view.clearFocus();
            }
            this.focusedView = null;
            Group group = getMovieBinding().groupContinueWatchInfo;
            Intrinsics.checkNotNullExpressionValue(group, "movieBinding.groupContinueWatchInfo");
            group.setVisibility(View.GONE);
            getMovieBinding().recyclerMovie.setAlpha(1.0f);
            View view2 = getMovieBinding().recyclerMovie;
            Intrinsics.checkNotNullExpressionValue(view2, "movieBinding.recyclerMovie");
            view2.setVisibility(View.VISIBLE);
            getMovieBinding().recyclerMovie.requestFocus();
        }
    }

    @Override
    public final void requestData() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestDataCoroutine(this, null));
    }

    @Override
    public final void onPause() {
        super.onPause();
        TvHomeViewModel viewModel = getHomeViewModel();
        viewModel.launchWithLoading(false, new RefreshContinueWatchCoroutine(viewModel, null));
    }
}
