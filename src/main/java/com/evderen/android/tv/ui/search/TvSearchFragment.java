package com.evderen.android.tv.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import base.OnBackPressedHandler;
import base.SearchFocusable;

import app.databinding.SearchBaseBinding;

import callbacks.KeyClickListener;
import callbacks.ResultAdapterProvider;

import channels.BufferOverflow;

import com.evderen.android.tv.ui.host.TvHostFragment;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import contexts.EmptyCoroutineContext;

import coroutines.BuildersKt;

import decoration.SpacingItemDecoration;

import flowops.FlowTransform;

import flows.ChannelFlow;
import flows.ChannelHolder;
import flows.CollectBlock;
import flows.CollectFlow;
import flows.MergedFlow;
import flows.TransformFlow;

import fragments.PrequestWrapper;
import fragments.ViewModelOwnerProducer;

import lazy.Lazy;
import lazy.LazyValue;

import reflect.KClass;
import reflect.Reflection;

import runtime.Intrinsics;
import runtime.LifecycleOwnerKt;

import ui.search.HiltBindingFragment;
import ui.search.LoadMoreScrollListener;
import ui.search.RunSearchHandlerJob;
import ui.search.SearchQueryCollector;
import ui.search.SearchResultAdapter;

import app.text.matching.StringUtils;

import text.TextFormat;

import app.textwatch.TextChangesCollector;
import app.textwatch.TextViewTextCollector;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

/**
 * Search screen. The on-screen keyboard fills textSearch, text changes flow to
 * SearchQueryCollector, and results appear in resultsRecycler, which loads more on scroll.
 */
public final class TvSearchFragment extends HiltBindingFragment<TvSearchViewModel, SearchBaseBinding> implements OnBackPressedHandler, SearchFocusable {
    public static final int DEFAULT_TAB_INDEX = 0;

    public final ViewModelLazy viewModel;
    public final LazyValue resultAdapterHolder;

    {
        // The view model and result adapter are both created lazily, on the first getViewModel()
        // or getResultAdapter() call.
        final ViewModelOwnerProducer ownerProducer = new ViewModelOwnerProducer(23, this);
        final Lazy viewModelLazy = TextFormat.createLazy(18, ownerProducer);
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvSearchViewModel.class);
        final StoreOwnerProvider storeProducer = new StoreOwnerProvider(viewModelLazy, 17);
        final CreationExtrasProvider extrasProducer = new CreationExtrasProvider(viewModelLazy, 17);
        final FactoryProvider factoryProducer = new FactoryProvider(this, viewModelLazy, 17);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        final ResultAdapterProvider resultProvider = new ResultAdapterProvider(8, this);
        resultAdapterHolder = new LazyValue(resultProvider);
    }

    /**
     * Static so callers holding only the fragment can toggle the no-result layout. GONE removes it
     * from layout instead of just hiding it.
     */
    public static final void setNoResultVisible(final TvSearchFragment fragment, final boolean visible) {
        final View layoutNoResult = fragment.getBinding().layoutNoResult.root;
        Intrinsics.checkNotNullExpressionValue(layoutNoResult, "binding.layoutNoResult.root");
        layoutNoResult.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void focusSearchInput() {
        getBinding().keyboard.requestFocus();
    }

    @Override
    public final void onBackPressed() {
        boolean isKeyboardVisible = getBinding().keyboard.isKeyboardVisible();
        // A back press goes to the host only while the keyboard is visible. Otherwise, or when the
        // grandparent fragment is not a TvHostFragment, it is dropped.
        if (isKeyboardVisible) {
            PrequestWrapper parentFragment = this.parentFragment;
            Object searchFragment = null;
            if (parentFragment != null) {
                searchFragment = parentFragment.parentFragment;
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
        // Runs in the lifecycle scope and is cancelled when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, loadScope, 3);
    }

    @Override
    public final void setupViews() {
        final SearchBaseBinding binding = getBinding();
        // Focus starts on the keyboard so D-pad input lands there first.
        binding.keyboard.requestFocus();
        final KeyClickListener keyListener = new KeyClickListener(4, binding);
        binding.keyboard.setKeyClickListener(keyListener);
        final TextView textView = binding.textSearch;
        Intrinsics.checkNotNullExpressionValue(textView, "textSearch");
        final TextChangesCollector textChangesCollector = new TextChangesCollector(textView, null);
        // With SUSPEND, a full buffer makes the producer wait instead of dropping text changes.
        final ChannelFlow channelFlow = new ChannelFlow(textChangesCollector, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
        final TextViewTextCollector collector = new TextViewTextCollector(textView, null);
        // Both text sources are merged into one upstream before the transform and collection
        // below.
        final MergedFlow upstream = new MergedFlow(collector, channelFlow);
        final ChannelHolder channelHolder = new ChannelHolder();
        final TransformFlow outerFlow = new TransformFlow(channelHolder, upstream, null);
        final FlowTransform transformedFlow = new FlowTransform(2, outerFlow);
        final SearchQueryCollector collectBlock = new SearchQueryCollector(this, null);
        final CollectFlow collectFlow = new CollectFlow(transformedFlow, collectBlock, 1);
        // Collection runs in the lifecycle scope and stops with the fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new CollectBlock(collectFlow, null), 3);
        // The query lives in the view model, so a recreated view gets its text back, trimmed. A
        // blank query leaves the field as it is.
        if (!StringUtils.isBlank(getViewModel().query)) {
            textView.setText(StringUtils.trim(getViewModel().query).toString());
        }
        final SearchResultAdapter resultAdapter = getResultAdapter();
        final DpadRecyclerView resultsRecycler = binding.resultsRecycler;
        resultsRecycler.setAdapter(resultAdapter);
        resultsRecycler.addOnScrollListener(new LoadMoreScrollListener(this, binding));
        // Fixed size lets item changes skip a full relayout of the list. This holds only while the
        // list's own size does not depend on its contents.
        resultsRecycler.setHasFixedSize(true);
        int spaceSize = getResources().getDimensionPixelSize(com.evderen.android.tv.R.dimen.dp_12);
        // Uses the same dp_12 spacing for both spacing arguments.
        resultsRecycler.addItemDecoration(new SpacingItemDecoration(spaceSize, spaceSize, 0));
    }

    public final SearchResultAdapter getResultAdapter() {
        return (SearchResultAdapter) resultAdapterHolder.getValue();
    }

    @Override
    public final TvSearchViewModel getViewModel() {
        return (TvSearchViewModel) viewModel.getValue();
    }
}
