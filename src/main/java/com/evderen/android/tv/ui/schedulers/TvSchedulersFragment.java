package com.evderen.android.tv.ui.schedulers;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import base.OnBackPressedHandler;

import app.databinding.DualGridBaseBinding;

import com.evderen.tv.ui.common.CustomVerticalGridView;
import com.evderen.android.tv.ui.host.TvHostFragment;

import coroutines.BuildersKt;

import fragments.PrequestWrapper;
import fragments.ViewModelOwnerProducer;

import lazy.Lazy;
import lazy.LazyValue;

import listing.ListChangeObserver;
import listing.RecyclerAdapter;

import reflect.KClass;
import reflect.Reflection;

import runtime.LifecycleOwnerKt;

import app.schedule.BaseHiltFragment;
import app.schedule.DateAdapter;
import app.schedule.LoadSchedulesJob;
import app.schedule.ScheduleAdapter;
import app.schedule.ScheduleAdapterFactory;

import tasks.ScrollRunnable;

import text.TextFormat;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

/**
 * Shows two grids: binding.dateGrid holds the schedule adapter and binding.releaseGrid holds the
 * date adapter. A back press is passed up to the host fragment only while dateGrid has focus.
 */
public final class TvSchedulersFragment extends BaseHiltFragment<TvSchedulersViewModel, DualGridBaseBinding> implements OnBackPressedHandler {
	public static final int DEFAULT_TAB_INDEX = 0;

	public final ViewModelLazy viewModel;
	public final LazyValue scheduleAdapterHolder;
	public final LazyValue dateAdapterHolder;

	{
		// The view model is not resolved here. It is resolved on the first getViewModel() call,
		// which must come after the fragment is attached.
		final ViewModelOwnerProducer ownerProducer = new ViewModelOwnerProducer(22, this);
		final Lazy viewModelLazy = TextFormat.createLazy(17, ownerProducer);
		final KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvSchedulersViewModel.class);
		final StoreOwnerProvider storeProducer = new StoreOwnerProvider(viewModelLazy, 16);
		final CreationExtrasProvider extrasProducer = new CreationExtrasProvider(viewModelLazy, 16);
		final FactoryProvider factoryProducer = new FactoryProvider(this, viewModelLazy, 16);
		viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
		// Both adapters come from the same factory class, told apart only by the second argument.
		// Each is built on its first getValue().
		final ScheduleAdapterFactory scheduleFactory = new ScheduleAdapterFactory(this, 0);
		scheduleAdapterHolder = new LazyValue(scheduleFactory);
		final ScheduleAdapterFactory dateFactory = new ScheduleAdapterFactory(this, 1);
		dateAdapterHolder = new LazyValue(dateFactory);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The schedule adapter is released after the view is gone. Because its holder is lazy,
		// this call creates the adapter if setupViews never ran.
		getScheduleAdapter().release();
	}

	@Override
	public final void onBackPressed() {
		DualGridBaseBinding binding = getBinding();
		CustomVerticalGridView scheduleGrid = binding.dateGrid;
		boolean hasFocus = scheduleGrid.hasFocus();
		// When dateGrid lacks focus, the press is swallowed here with no action.
		if (hasFocus) {
			PrequestWrapper parentFragment = this.parentFragment;
			Object searchFragment = null;
			if (parentFragment != null) {
				searchFragment = parentFragment.parentFragment;
			} else {
				searchFragment = null;
			}
			// The host must be the grandparent fragment. If it is anything else, or either parent
			// is null, the press is dropped.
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
		final LoadSchedulesJob loadScope = new LoadSchedulesJob(this, null);
		// The job runs in the lifecycle scope, so it is cancelled with the fragment. The schedule
		// fetch below is skipped when the view model already holds items, for example after the
		// view is recreated.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, loadScope, 3);
		getViewModel().loadScheduleIfEmpty();
	}

	@Override
	public final void setupViews() {
		final RecyclerAdapter adapter = getScheduleAdapter();
		final ListChangeObserver observer = new ListChangeObserver(1, this);
		adapter.observable.registerObserver(observer);
		final DualGridBaseBinding binding = getBinding();
		final CustomVerticalGridView scheduleGrid = binding.dateGrid;
		scheduleGrid.setHasFixedSize(true);
		scheduleGrid.setAdapter(getScheduleAdapter());
		// Posted so the scroll runs from the view's message queue, after the adapter set above is
		// in place.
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
