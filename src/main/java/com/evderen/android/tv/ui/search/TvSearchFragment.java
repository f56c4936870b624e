/*
 * Drives the TV search screen, where an on-screen keyboard edits a text view. Text changes come
 * from two sources that are merged, debounced by 300 ms, and handed to a collector that keeps
 * running only for the latest query. Results appear in a recycler with spacing and a scroll
 * listener, and a static helper toggles the no-result layout. The view model is resolved lazily
 * with this fragment as owner, and its saved query is put back into the text view when the view is
 * rebuilt. Back presses reach a TvHostFragment grandparent only while the keyboard's special key
 * has focus.
 */
package com.evderen.android.tv.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import base.OnBackPressedHandler;
import base.SearchFocusable;

import app.databinding.SearchBaseBinding;

import callbacks.KeyClickListener;
import callbacks.ResultAdapterProvider;

import kotlinx.coroutines.channels.BufferOverflow;

import com.evderen.android.tv.ui.host.TvHostFragment;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import decoration.SpacingItemDecoration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import ui.search.HiltBindingFragment;
import ui.search.LoadMoreScrollListener;
import ui.search.RunSearchHandlerJob;
import ui.search.SearchQueryCollector;
import ui.search.SearchResultAdapter;

import app.textwatch.TextChangesCollector;
import app.textwatch.TextViewTextCollector;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

public final class TvSearchFragment extends HiltBindingFragment<TvSearchViewModel, SearchBaseBinding> implements OnBackPressedHandler, SearchFocusable {
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Created on the first getViewModel() call, with this fragment as store owner.
     */
    public final ViewModelLazy viewModel;
    public final Lazy resultAdapterHolder;

    {
        final Function0 ownerProducer = () -> this;
        final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvSearchViewModel.class);
        final StoreOwnerProvider storeProducer = new StoreOwnerProvider(viewModelLazy, 17);
        final CreationExtrasProvider extrasProducer = new CreationExtrasProvider(viewModelLazy, 17);
        final FactoryProvider factoryProducer = new FactoryProvider(this, viewModelLazy, 17);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // The adapter is built once, on the first getMovieAdapter() call.
        final ResultAdapterProvider resultProvider = new ResultAdapterProvider(8, this);
        resultAdapterHolder = LazyKt.lazy(resultProvider);
    }

    public static final void setNoResultVisible(final TvSearchFragment fragment, final boolean visible) {
        final View layoutNoResult = fragment.getBinding().noResultLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(layoutNoResult, "binding.layoutNoResult.root");
        // GONE rather than INVISIBLE when hidden, so the layout takes no space.
        layoutNoResult.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void focusSearchInput() {
        getBinding().keyboard.requestFocus();
    }

    @Override
    public final void onBackPressed() {
        // Only a focused special key forwards back; with focus anywhere else, or with no
        // TvHostFragment grandparent, the press is ignored here.
        boolean isKeyboardVisible = getBinding().keyboard.isSpecialKeyFocused();
        if (isKeyboardVisible) {
            Fragment parentFragment = getParentFragment();
            Object searchFragment = null;
            if (parentFragment != null) {
                searchFragment = parentFragment.getParentFragment();
            } else {
                searchFragment = null;
            }
            if (searchFragment instanceof TvHostFragment) {
                ((TvHostFragment) searchFragment).onChildBackPressed();
                return;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return com.evderen.android.tv.R.layout.fragment_tv_search;
    }

    @Override
    public final void loadData() {
        final RunSearchHandlerJob loadScope = new RunSearchHandlerJob(this, null);
        // Runs in the fragment's lifecycle scope, so it is not cancelled when only the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadScope);
    }

    @Override
    public final void setupViews() {
        final SearchBaseBinding binding = getBinding();
        // The screen opens with the keyboard focused.
        binding.keyboard.requestFocus();
        final KeyClickListener keyListener = new KeyClickListener(4, binding);
        binding.keyboard.setKeyClickListener(keyListener);
        final TextView textView = binding.searchText;
        Intrinsics.checkNotNullExpressionValue(textView, "textSearch");
        final TextChangesCollector textChangesCollector = new TextChangesCollector(textView);
        // Capacity -2 is Channel.BUFFERED, the default buffer size; with SUSPEND, the producer of
        // text-change callbacks waits rather than dropping a change when the buffer is full.
        final Flow channelFlow = FlowKt.buffer(FlowKt.callbackFlow((scope, c) -> textChangesCollector.collect((ProducerScope) scope, c)), -2, BufferOverflow.SUSPEND);
        final TextViewTextCollector textCollector = new TextViewTextCollector(textView);
        final Flow collector = FlowKt.flow((flowCollector, c) -> textCollector.collect(flowCollector, c));
        // merge interleaves both sources as they emit, so the same text may arrive twice. debounce
        // then passes a value only after 300 ms with no newer one: keys typed 100 ms apart yield
        // one query, 300 ms after the last key.
        final Flow upstream = FlowKt.merge(collector, channelFlow);
        final Flow transformedFlow = FlowKt.debounce(upstream, 300L);
        // collectLatest cancels a still-running block for the previous query when a newer one
        // arrives.
        final SearchQueryCollector collectBlock = new SearchQueryCollector(this, null);
        // Collection runs in the view lifecycle scope and stops with the view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> FlowKt.collectLatest(transformedFlow, collectBlock, c));
        // Restores a query kept by the view model across view recreation, trimmed so that "  abc "
        // becomes "abc"; a blank query leaves the field as laid out.
        if (!StringsKt.isBlank(getViewModel().query)) {
            textView.setText(StringsKt.trim((CharSequence) getViewModel().query).toString());
        }
        final SearchResultAdapter resultAdapter = getMovieAdapter();
        final DpadRecyclerView resultsRecycler = binding.resultsRecycler;
        resultsRecycler.setAdapter(resultAdapter);
        resultsRecycler.addOnScrollListener(new LoadMoreScrollListener(this, binding));
        resultsRecycler.setHasFixedSize(true);
        // dp_12 is converted to whole pixels for the current density before it is used as spacing.
        int spaceSize = getResources().getDimensionPixelSize(com.evderen.android.tv.R.dimen.dp_12);
        resultsRecycler.addItemDecoration(new SpacingItemDecoration(spaceSize, spaceSize, 0));
    }

    public final SearchResultAdapter getMovieAdapter() {
        return (SearchResultAdapter) resultAdapterHolder.getValue();
    }

    @Override
    public final TvSearchViewModel getViewModel() {
        return (TvSearchViewModel) viewModel.getValue();
    }
}
