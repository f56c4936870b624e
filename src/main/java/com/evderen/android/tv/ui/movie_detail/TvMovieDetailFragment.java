/*
 * Shows one movie's detail screen on TV. The screen is filled at once from the movie in the
 * navigation args. The view model is asked to load the full record only while its movie state is
 * still null. Button clicks become navigation, a player launch or a view-model job run through
 * execute. The view model, nav args and related-movies adapter are lazy delegates set up in the
 * constructor, so each one is created on first use. Focus goes to the Play Now button on resume
 * and whenever loading ends, and while loading the root view keeps focus away from its children.
 */
package com.evderen.android.tv.ui.movie_detail;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.customviews.CustomButton;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.bridge.PlayerPrefs;
import com.evderen.data.bridge.ReAnimeDetailCounts;
import com.evderen.domain.model.Movie;

import app.model.ContentType;
import common.OwnerProducer;
import app.databinding.BindingBase;
import app.tv.moviedetail.HiltFragmentBase;
import moviedetail.MovieDetailArgs;
import moviedetail.RelatedMoviesAdapter;
import app.tv.moviedetail.Constants;
import app.ui.model.ContinueWatch;
import androidx.core.content.res.ResourcesCompat;
import player.PlayerIntentFactory;
import movies.home.BaseFragment;
import movies.home.HostActivity;
import androidx.databinding.ViewDataBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;
import androidx.navigation.NavArgsLazy;
import adapter.AdapterFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import app.tv.moviedetail.FragmentCheckCollectorKt;
import app.tv.moviedetail.MovieClearSubscriberKt;
import app.tv.moviedetail.MovieDetailLoaderKt;
import app.tv.moviedetail.MovieWatchedUpdaterKt;
import app.tv.moviedetail.WatchHistoryUpdaterKt;

import java.util.List;

public final class TvMovieDetailFragment extends HiltFragmentBase<TvMovieDetailViewModel, BindingBase> {

    public static final int DEFAULT_FOCUS_FLAG;
    /**
     * Resolves TvMovieDetailViewModel on the first getValue, through the store-owner, factory and
     * creation-extras providers. All three share one owner lazy, so they look up the view model in
     * the same store.
     */
    public final ViewModelLazy viewModelDelegate;
    public final NavArgsLazy navArgsDelegate;
    public final Lazy relatedAdapterDelegate;

    /**
     * Only builds delegates; no view model, args or adapter exists until one is first read, so
     * each read needs the fragment to already have its owner and arguments.
     */
    public TvMovieDetailFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(13, this);
        // The owner is built without locking, on the main thread only
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvMovieDetailViewModel.class);
        StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(ownerLazy, 11);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(ownerLazy, 11);
        FactoryProvider factoryProvider = new FactoryProvider(this, ownerLazy, 11);
        this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeOwnerProvider, factoryProvider, creationExtrasProvider);
        // The movie in these args goes through checkNotNullParameter in observeViewModel and
        // openPlayer, which throws if it is null.
        this.navArgsDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(MovieDetailArgs.class), new OwnerProducer(12, this));
        AdapterFactory adapterFactory = new AdapterFactory(7, this);
        // Uses the default synchronized lazy, so one adapter instance is made and bindMovie reuses
        // it on every call.
        this.relatedAdapterDelegate = LazyKt.lazy(adapterFactory);
    }

    /**
     * Static accessor that hands other code the binding already cast to BindingBase.
     */
    public static final BindingBase getBinding(TvMovieDetailFragment fragment) {
        return (BindingBase) fragment.requireBinding();
    }

    @Override
    public final void onPause() {
        setFocusMode(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Each resume, including the first, puts focus on Play Now and then, if the args carry a
        // movie, starts a job that updates its watch history.
        super.onResume();
        ((BindingBase) requireBinding()).buttonPlayNow.requestFocus();
        TvMovieDetailViewModel model = getViewModel();
        Movie movie = ((MovieDetailArgs) this.navArgsDelegate.getValue()).movie;
        if (movie != null) {
            model.execute(false, (scope, c) -> WatchHistoryUpdaterKt.updateWatchHistory(model, movie, (kotlin.coroutines.Continuation) c));
        }
    }

    @Override
    public final int getLayoutId() {
        return com.evderen.android.tv.R.layout.fragment_tv_movie_detail;
    }

    @Override
    public final void onButtonClick(int clickId) {
        // Every click id goes to PlayerPrefs.onDetailClick first, including ids that fall through
        // to the default case.
        PlayerPrefs.onDetailClick(clickId);
        switch (clickId) {
            case com.evderen.android.tv.R.id.imageBack:
                BaseFragment.navigateUp(this);
                return;
            // Play Now and Sub both open the player with isDub false; only Dub passes true.
            case com.evderen.android.tv.R.id.buttonPlayNow:
            case com.evderen.android.tv.R.id.buttonSub:
                openPlayer(false);
                return;
            case com.evderen.android.tv.R.id.buttonDub:
                openPlayer(true);
                return;
            case com.evderen.android.tv.R.id.buttonMoreEpisode:
                // The episode list gets the movie from the nav args, not the loaded movie state.
                MovieDetailArgs args = (MovieDetailArgs) this.navArgsDelegate.getValue();
                navigate(Constants.CONFIG.toEpisodeList(args.movie));
                return;
            case com.evderen.android.tv.R.id.buttonAddToWatchList:
                // isLoggedIn is fixed when the view model is built, so signing in elsewhere does
                // not change this branch for the same instance.
                if (((TvMovieDetailViewModel) getViewModel()).isLoggedIn) {
                    Movie value = (Movie) ((TvMovieDetailViewModel) getViewModel()).movieState.getValue();
                    // movieState is null until the full record is loaded, so this click does
                    // nothing before then.
                    if (value != null) {
                        // The label flips before the job starts, both from the state at click
                        // time: if inWatchList is false, the button switches to the remove label
                        // and updateWatchedState gets true.
                        updateWatchListButton(!value.inWatchList);
                        TvMovieDetailViewModel vm = getViewModel();
                        long animeId = value.id;
                        boolean isWatchListed = !value.inWatchList;
                        vm.getClass();
                        vm.execute(false, (scope, c) -> MovieWatchedUpdaterKt.updateWatchedState(vm, isWatchListed, animeId, (kotlin.coroutines.Continuation) c));
                        return;
                    }
                    return;
                }
                // Signed out, adding to the list asks for sign-in first.
                navigateTo(com.evderen.android.tv.R.id.goToLogin);
                return;
            case com.evderen.android.tv.R.id.buttonRemoveFromContinue:
                // Like the watch-list click, this does nothing until the full record is in
                // movieState; the job clears the entry by the movie id.
                Movie movie = (Movie) ((TvMovieDetailViewModel) getViewModel()).movieState.getValue();
                if (movie != null) {
                    TvMovieDetailViewModel vm2 = getViewModel();
                    long animeId2 = movie.id;
                    vm2.getClass();
                    vm2.execute(false, (scope, c) -> MovieClearSubscriberKt.clearContinueWatch(vm2, animeId2, (kotlin.coroutines.Continuation) c));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void observeViewModel() {
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> FragmentCheckCollectorKt.runLaunchJobs(this, c));
        TvMovieDetailViewModel vm = getViewModel();
        MovieDetailArgs args = (MovieDetailArgs) this.navArgsDelegate.getValue();
        vm.getClass();
        Movie movie = args.movie;
        Intrinsics.checkNotNullParameter(movie, "movie");
        MutableStateFlow movieStateMutable = vm.movieStateMutable;
        // Both this flag and the if read the same emptiness test, so execute gets true whenever
        // the branch runs.
        boolean z = movieStateMutable.getValue() == null;
        if (movieStateMutable.getValue() == null) {
            vm.execute(z, (scope, c) -> MovieDetailLoaderKt.loadMovieDetail((CoroutineScope) scope, vm, movie, (kotlin.coroutines.Continuation) c));
        }
    }

    @Override
    public final List getFocusableViews(ViewDataBinding binding) {
        BindingBase bindingBase = (BindingBase) binding;
        View[] viewArr = new View[7];
        CustomButton buttonPlayNow = bindingBase.buttonPlayNow;
        Intrinsics.checkNotNullExpressionValue(buttonPlayNow, "buttonPlayNow");
        viewArr[0] = buttonPlayNow;
        CustomButton buttonMoreEpisode = bindingBase.buttonMoreEpisode;
        Intrinsics.checkNotNullExpressionValue(buttonMoreEpisode, "buttonMoreEpisode");
        viewArr[1] = buttonMoreEpisode;
        CustomButton buttonAddToWatchList = bindingBase.buttonAddToWatchList;
        Intrinsics.checkNotNullExpressionValue(buttonAddToWatchList, "buttonAddToWatchList");
        viewArr[2] = buttonAddToWatchList;
        ImageView imageBack = bindingBase.imageBack;
        Intrinsics.checkNotNullExpressionValue(imageBack, "imageBack");
        viewArr[3] = imageBack;
        CustomButton buttonRemoveFromContinue = bindingBase.buttonRemoveFromContinue;
        Intrinsics.checkNotNullExpressionValue(buttonRemoveFromContinue, "buttonRemoveFromContinue");
        viewArr[4] = buttonRemoveFromContinue;
        CustomButton buttonDub = bindingBase.buttonDub;
        Intrinsics.checkNotNullExpressionValue(buttonDub, "buttonDub");
        viewArr[5] = buttonDub;
        CustomButton buttonSub = bindingBase.buttonSub;
        Intrinsics.checkNotNullExpressionValue(buttonSub, "buttonSub");
        viewArr[6] = buttonSub;
        return CollectionsKt.listOf(viewArr);
    }

    @Override
    public final void setFocusMode(boolean loading) {
        HostActivity hostActivity = getHostActivity();
        TvActivity tvActivity = null;
        if (hostActivity instanceof TvActivity) {
            tvActivity = (TvActivity) hostActivity;
        }
        if (tvActivity != null) {
            tvActivity.setLoading(loading);
        }
        View view = ((BindingBase) requireBinding()).root;
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        // The block only applies when the root is a ViewGroup; any other root keeps its children
        // focusable.
        if (viewGroup != null) {
            // Children cannot take focus while loading
            viewGroup.setDescendantFocusability(loading ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
        // When loading ends, focus goes back to Play Now so the remote always has a starting
        // point.
        if (!loading) {
            ((BindingBase) requireBinding()).buttonPlayNow.requestFocus();
        }
    }

    @Override
    public final void initViews() {
        // Binds the args movie right away, so the screen has content before the full load
        // finishes.
        MovieDetailArgs args = (MovieDetailArgs) this.navArgsDelegate.getValue();
        bindMovie(args.movie);

        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 removes all colour. The filter stays on the ImageView, so every
        // backdrop later loaded into it by bindMovie is drawn in grayscale.
        colorMatrix.setSaturation(0.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        ((BindingBase) requireBinding()).imageBackdropMovie.setColorFilter(filter);
    }

    @Override
    public final TvMovieDetailViewModel getViewModel() {
        return (TvMovieDetailViewModel) this.viewModelDelegate.getValue();
    }

    public final void openPlayer(boolean isDub) {
        // With no host activity the click is dropped: no history entry is added and no player
        // starts.
        HostActivity hostActivity = getHostActivity();
        if (hostActivity == null) {
            return;
        }
        MovieDetailArgs args = (MovieDetailArgs) this.navArgsDelegate.getValue();
        TvMovieDetailViewModel viewModel = getViewModel();
        viewModel.getClass();
        Movie movie = args.movie;
        Intrinsics.checkNotNullParameter(movie, "movie");
        List list = movie.titles;
        int i = movie.year;
        String str = movie.poster;
        String str2 = movie.name;
        long j = movie.id;
        // The movie is added to history before the player activity starts.
        viewModel.addToHistoryUseCase.add(movie);

        ContinueWatch continueWatch = (ContinueWatch) getViewModel().watchHistory.getValue();
        PlayerPrefs.onDetailHistory(continueWatch);
        // The episode id defaults to -1 when there is no watch history or its episodeId is null; a
        // history entry with episodeId 42 sends 42 instead.
        long j2 = -1;
        if (continueWatch != null) {
            Long l = continueWatch.episodeId;
            if (l != null) {
                j2 = l.longValue();
            }
        } else {
        }
        long j3 = j2;
        // The player gets the args movie's id, name, poster, year and titles, the chosen episode
        // id and the dub flag.
        startActivity(PlayerIntentFactory.createIntent(hostActivity, j, str2, j3, str, i, list, isDub));
    }

    public final void bindMovie(Movie movie) {
        // Fills the layout from one Movie and may run more than once on the same views. The poster
        // and backdrop are loaded by Coil: enqueue returns at once and the image is set when the
        // request finishes.
        BindingBase binding = (BindingBase) requireBinding();

        ReAnimeDetailCounts.attach((View) binding.root, movie);
        // The other name is the fourth title (index 3), used only when the list has more than
        // three entries; with three titles the text is empty.
        binding.textOtherName.setText(movie.titles.size() > 3 ? movie.titles.get(3) : "");

        String str = movie.poster;

        ImageView imagePoster = binding.imagePoster;
        Intrinsics.checkNotNullExpressionValue(imagePoster, "imagePoster");
        ImageLoader imageLoader = Coil.imageLoader(imagePoster.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imagePoster.getContext());
        builder.data(str);
        builder.target(imagePoster);
        imageLoader.enqueue(builder.build());

        ImageView imageBackdropMovie = binding.imageBackdropMovie;
        Intrinsics.checkNotNullExpressionValue(imageBackdropMovie, "imageBackdropMovie");
        ImageLoader imageLoader2 = Coil.imageLoader(imageBackdropMovie.getContext());
        ImageRequest.Builder builder2 = new ImageRequest.Builder(imageBackdropMovie.getContext());
        // EvderenBridge.heroImage picks the backdrop source from the movie, given the poster URL
        // as well.
        builder2.data(EvderenBridge.heroImage(movie, str));
        builder2.target(imageBackdropMovie);
        imageLoader2.enqueue(builder2.build());

        binding.textName.setText(movie.name);
        binding.textStatus.setText(movie.status);
        binding.textReleaseDate.setText(movie.releaseDate);
        RecyclerView recyclerView = binding.recyclerRelated;
        recyclerView.setHasFixedSize(true);
        RelatedMoviesAdapter adapter = (RelatedMoviesAdapter) this.relatedAdapterDelegate.getValue();
        recyclerView.setAdapter(adapter);
        // Episode count and year are shown as plain decimal numbers through String.valueOf.
        binding.textEpisodeCount.setText(String.valueOf(movie.episodeCount));
        binding.textYear.setText(String.valueOf(movie.year));
        int resourceId = com.evderen.android.tv.R.string.format_genres;
        String genresJoined = movie.genreText();
        Object[] arrayOfObjectMulti = {genresJoined};
        // The joined genre text is the only argument to the format_genres string resource.
        String result = getResources().getString(resourceId, arrayOfObjectMulti);
        binding.textGenres.setText(result);
        // The score and the overview of the full record fill the rest of the info block.
        binding.textRating.setText(String.valueOf(movie.rating));
        binding.textOverview.setText(movie.description);
        View buttonMoreEpisode = binding.buttonMoreEpisode;
        Intrinsics.checkNotNullExpressionValue(buttonMoreEpisode, "buttonMoreEpisode");
        // The button is shown for every content type
        final int result2 = 0;
        if (movie.type == ContentType.TV_SERIES) {
        }
        buttonMoreEpisode.setVisibility(result2);
    }

    public final void updateWatchListButton(boolean z) {
        // true means the movie is in the watch list after the change, so the button shows the
        // remove label and delete icon; false shows the add label and icon.
        int dimensionPixelSize = getResources().getDimensionPixelSize(com.evderen.android.tv.R.dimen.dp_32);
        BindingBase binding = (BindingBase) requireBinding();
        final int result = z ? com.evderen.android.tv.R.string.title_remove_from_watch_list : com.evderen.android.tv.R.string.title_add_to_watch_list;
        binding.buttonAddToWatchList.setText(result);
        int drawableId = z ? com.evderen.android.tv.R.drawable.ic_delete : com.evderen.android.tv.R.drawable.ic_add;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here
            // to a dp_32 square; if the drawable resolves to null, no icon is shown.
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
        }
        ((BindingBase) requireBinding()).buttonAddToWatchList.setCompoundDrawables(drawable, null, null, null);
    }

    static {
        DEFAULT_FOCUS_FLAG = 0;
    }
}
