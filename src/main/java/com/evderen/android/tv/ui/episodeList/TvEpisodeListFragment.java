/*
 * Shows the episodes of one movie on TV in two D-pad recycler lists. The movie comes from
 * navigation arguments, and the view model loads its episodes. The view model, the arguments and
 * both adapters are lazy and are created on first read, so the constructor does no work. loadData
 * starts a lifecycle-bound collector, then asks the view model to load episodes. setFocusMode
 * keeps the host activity's loading indicator and the root's child focus in step.
 */
package com.evderen.android.tv.ui.episodeList;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.domain.model.Movie;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import app.ui.listeners.NavigationClickListener;

import common.OwnerProducer;

import app.databinding.DpadRecyclerBinding;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

import movies.home.HostActivity;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import app.tv.episodes.AdapterFactoryLambda;
import app.tv.episodes.EpisodeAdapter;
import episodes.EpisodeListArgs;
import app.tv.episodes.EpisodeListCollector;
import app.tv.episodes.HiltFragmentBase;
import app.tv.episodes.MovieEpisodesLoader;
import app.tv.episodes.TabAdapter;

import androidx.navigation.NavArgsLazy;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class TvEpisodeListFragment extends HiltFragmentBase<TvEpisodeListViewModel, DpadRecyclerBinding> {
    public final Lazy episodesAdapter;
    public final Lazy extraAdapter;
    public final NavArgsLazy navArgs;
    public final ViewModelLazy viewModelDelegate;
    public static final int REQUEST_CODE = 0;

    /**
     * Builds four delegates. The OwnerProducer lazy feeds the store owner, the creation extras and
     * the factory of one ViewModelLazy.
     */
    public TvEpisodeListFragment() {
        OwnerProducer producerLambda = new OwnerProducer(13, this);
        // LazyThreadSafetyMode.NONE resolves the owner without locking. The delegate must
        // therefore be read from one thread only.
        Lazy lazyT = LazyKt.lazy(LazyThreadSafetyMode.NONE, producerLambda);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TvEpisodeListViewModel.class);
        StoreOwnerProvider storeOwnerProvider = new StoreOwnerProvider(lazyT, 2);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(lazyT, 2);
        FactoryProvider factoryProvider = new FactoryProvider(this, lazyT, 2);
        ViewModelLazy viewModelLazy = new ViewModelLazy(orCreateKotlinClass, storeOwnerProvider, factoryProvider, creationExtrasProvider);
        this.viewModelDelegate = viewModelLazy;
        KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(EpisodeListArgs.class);
        OwnerProducer producerLambda2 = new OwnerProducer(12, this);
        // NavArgsLazy builds EpisodeListArgs from the fragment's arguments on first read.
        // getNavArgs must not be called before those arguments exist.
        this.navArgs = new NavArgsLazy(orCreateKotlinClass2, producerLambda2);
        AdapterFactoryLambda adapterFactoryLambda = new AdapterFactoryLambda(this, 1);
        // Both adapters use the same factory class with different selector values. The default
        // lazy mode creates each one once, on first getValue.
        this.episodesAdapter = LazyKt.lazy(adapterFactoryLambda);
        this.extraAdapter = LazyKt.lazy(new AdapterFactoryLambda(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_episode_list;
    }

    @Override
    public final void loadData() {
        // Runs in the lifecycle scope, so the collector is cancelled when the fragment's lifecycle
        // ends. It is launched before the episode load is requested below.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new EpisodeListCollector(this).collect(c));
        TvEpisodeListViewModel viewModel = getViewModel();
        Movie movie = getNavArgs().movie;
        // The getClass() call only forces a null check on the view model before it is used.
        viewModel.getClass();
        // The movie from the arguments must be non-null. A missing movie fails here instead of
        // inside the loader.
        Intrinsics.checkNotNullParameter(movie, "movie");
        viewModel.launch(true, (scope, c) -> new MovieEpisodesLoader(viewModel, movie).load(c));
    }

    @Override
    public final void setFocusMode(boolean z) {
        ViewGroup viewGroup;
        HostActivity activity = getHostActivity();
        // If the host is not a TvActivity, the loading indicator is skipped but focus blocking
        // still happens below.
        TvActivity tvActivity = activity instanceof TvActivity ? (TvActivity) activity : null;
        if (tvActivity != null) {
            tvActivity.setLoading(z);
        }
        View view = ((DpadRecyclerBinding) getBinding()).root;
        // If the binding root is not a ViewGroup, focusability is left unchanged.
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        } else {
            viewGroup = null;
        }
        // After loading, the root is offered focus before its children.
        if (viewGroup != null) {
            // Blocks focus on the children while loading
            viewGroup.setDescendantFocusability(z ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    @Override
    public final void setupViews() {
        DpadRecyclerBinding dpadRecyclerBinding = (DpadRecyclerBinding) getBinding();
        DpadRecyclerView dpadRecyclerView = dpadRecyclerBinding.secondRecyclerView;
        // A fixed size lets the list skip re-measuring itself when items change. Removing the item
        // animator turns off change animations.
        dpadRecyclerView.setHasFixedSize(true);
        dpadRecyclerView.setItemAnimator(null);
        // The second recycler gets the episodesAdapter value cast to TabAdapter. The main recycler
        // gets the other lazy adapter, cast to EpisodeAdapter.
        dpadRecyclerView.setAdapter((TabAdapter) this.episodesAdapter.getValue());
        DpadRecyclerView dpadRecyclerView2 = dpadRecyclerBinding.recyclerView;
        dpadRecyclerView2.setHasFixedSize(true);
        dpadRecyclerView2.setAdapter(getExtraAdapter());
        dpadRecyclerBinding.imageView.setOnClickListener(new NavigationClickListener(2, this));
    }

    /**
     * Each call returns the same cached arguments object from NavArgsLazy.
     */
    public final EpisodeListArgs getNavArgs() {
        return (EpisodeListArgs) this.navArgs.getValue();
    }

    public final EpisodeAdapter getExtraAdapter() {
        return (EpisodeAdapter) this.extraAdapter.getValue();
    }

    /**
     * Returns the single view model instance from the delegate, created on the first call.
     */
    @Override
    public final TvEpisodeListViewModel getViewModel() {
        return (TvEpisodeListViewModel) this.viewModelDelegate.getValue();
    }
}
