/*
 * Hosts the TV schedule screen with two grids: the date grid shows the adapter from
 * scheduleAdapterHolder and the release grid shows the one from dateAdapterHolder, both built
 * lazily. loadData starts a lifecycle-scoped job and asks the view model to load the schedule only
 * if it holds none. Back presses go up to a TvHostFragment grandparent only while the date grid
 * has focus. The date grid's adapter is released each time the view is destroyed.
 */
package com.evderen.android.tv.ui.schedulers;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import base.OnBackPressedHandler;

import app.databinding.DualGridBaseBinding;

import com.evderen.tv.ui.common.CustomVerticalGridView;
import com.evderen.android.tv.ui.host.TvHostFragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listing.ListChangeObserver;

import app.schedule.BaseHiltFragment;
import app.schedule.DateAdapter;
import app.schedule.LoadSchedulesJob;
import app.schedule.ScheduleAdapter;
import app.schedule.ScheduleAdapterFactory;

import tasks.ScrollRunnable;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

public final class TvSchedulersFragment extends BaseHiltFragment<TvSchedulersViewModel, DualGridBaseBinding> implements OnBackPressedHandler {
	public static final int DEFAULT_TAB_INDEX = 0;

	/**
	 * Resolved on the first getViewModel() call, from the store, factory and extras that the three
	 * providers take from this fragment.
	 */
	public final ViewModelLazy viewModel;
	public final Lazy scheduleAdapterHolder;
	public final Lazy dateAdapterHolder;

	{
		// The owner producer returns this fragment, so the view model is scoped to this fragment
		// and not to a parent; the owner lazy is unsynchronized.
		final Function0 ownerProducer = () -> this;
		final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
		final KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvSchedulersViewModel.class);
		final StoreOwnerProvider storeProducer = new StoreOwnerProvider(viewModelLazy, 16);
		final CreationExtrasProvider extrasProducer = new CreationExtrasProvider(viewModelLazy, 16);
		final FactoryProvider factoryProducer = new FactoryProvider(this, viewModelLazy, 16);
		viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
		// Factory argument 0 builds the adapter read back as DateAdapter, and 1 builds the one
		// read back as ScheduleAdapter; LazyKt.lazy with no mode creates each one once, on first
		// access.
		final ScheduleAdapterFactory scheduleFactory = new ScheduleAdapterFactory(this, 0);
		scheduleAdapterHolder = LazyKt.lazy(scheduleFactory);
		final ScheduleAdapterFactory dateFactory = new ScheduleAdapterFactory(this, 1);
		dateAdapterHolder = LazyKt.lazy(dateFactory);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Called each time the view is destroyed, while the adapter lives in a lazy holder scoped
		// to the fragment.
		getScheduleAdapter().release();
	}

	@Override
	public final void onBackPressed() {
		DualGridBaseBinding binding = getBinding();
		CustomVerticalGridView scheduleGrid = binding.dateGrid;
		// Back is forwarded only from the date grid; with focus anywhere else, or with no
		// TvHostFragment as grandparent, the press is ignored here.
		boolean hasFocus = scheduleGrid.hasFocus();
		if (hasFocus) {
			Fragment parentFragment = getParentFragment();
			Object searchFragment = null;
			if (parentFragment != null) {
				searchFragment = parentFragment.getParentFragment();
			} else {
				searchFragment = null;
			}
			if (searchFragment instanceof TvHostFragment) {
				((TvHostFragment) searchFragment).onChildBackPressed();
			}
		}
	}

	@Override
	public final int getLayoutId() {
		return com.evderen.android.tv.R.layout.fragment_tv_schedulers;
	}

	@Override
	public final void loadData() {
		// The job runs in the fragment's lifecycle scope, not the view's, so it outlives a
		// destroyed view until the fragment itself is destroyed.
		final LoadSchedulesJob loadScope = new LoadSchedulesJob(this, null);
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadScope);
		// Returns without launching when the view model already holds a non-empty list, for
		// example after the view is recreated.
		getViewModel().loadScheduleIfEmpty();
	}

	@Override
	public final void setupViews() {
		final DateAdapter adapter = getScheduleAdapter();
		final ListChangeObserver observer = new ListChangeObserver(1, this);
		adapter.registerAdapterDataObserver(observer);
		final DualGridBaseBinding binding = getBinding();
		final CustomVerticalGridView scheduleGrid = binding.dateGrid;
		scheduleGrid.setHasFixedSize(true);
		scheduleGrid.setAdapter(getScheduleAdapter());
		// Posted to the grid's message queue, so it runs after setupViews returns rather than
		// inside it.
		scheduleGrid.post(new ScrollRunnable(15, this));
		final RecyclerView releaseGrid = binding.releaseGrid;
		releaseGrid.setHasFixedSize(true);
		releaseGrid.setAdapter((ScheduleAdapter) dateAdapterHolder.getValue());
	}

	public final DateAdapter getScheduleAdapter() {
		return (DateAdapter) scheduleAdapterHolder.getValue();
	}

	@Override
	public final TvSchedulersViewModel getViewModel() {
		return (TvSchedulersViewModel) viewModel.getValue();
	}
}
