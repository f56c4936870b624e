/*
 * Holds the schedule list in itemsState, which starts null and is filled by a load job. That job
 * is launched whenever the list is null or empty, both at construction and when the screen asks
 * again. buildGroupedItems turns the list into rows for one day of the month. It keeps items whose
 * parsed datetime falls on that day, groups them by their exact datetime string in the order first
 * seen, and puts a header row before each group.
 */
package com.evderen.android.tv.ui.schedulers;

import movies.home.FragmentViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.ui.model.CalendarItem;
import app.ui.model.ReleaseCalendar;

import kotlin.jvm.internal.Intrinsics;

import app.schedule.LoadMonthlyMoviesJob;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

import usecase.GetLocalWatchListUseCase;
import app.movie.usecase.GetReleaseCalendarUseCase;

public final class TvSchedulersViewModel extends FragmentViewModel {

	public final GetReleaseCalendarUseCase scheduleUseCase;
	public final GetLocalWatchListUseCase localWatchListUseCase;
	/**
	 * Null means nothing is loaded yet; buildGroupedItems then returns an empty list and
	 * loadScheduleIfEmpty starts a load.
	 */
	public final MutableStateFlow itemsState;

	public TvSchedulersViewModel(final GetReleaseCalendarUseCase getScheduleUseCase, final GetLocalWatchListUseCase getLocalWatchListUseCase) {
		super();
		Intrinsics.checkNotNullParameter(getScheduleUseCase, "getScheduleUseCase");
		Intrinsics.checkNotNullParameter(getLocalWatchListUseCase, "getLocalWatchListUseCase");
		this.scheduleUseCase = getScheduleUseCase;
		this.localWatchListUseCase = getLocalWatchListUseCase;
		this.itemsState = StateFlowKt.MutableStateFlow(null);
		loadScheduleIfEmpty();
	}

	public final ArrayList buildGroupedItems(final CalendarItem calendarItem) {
		Intrinsics.checkNotNullParameter(calendarItem, "calendarItem");
		final Calendar calendar = Calendar.getInstance();
		final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		final long currentTimeInSeconds = calendar.getTime().getTime() / 1000;
		final Integer zero = 0;
		Iterable filteredSchedule = (List) this.itemsState.getValue();
		if (filteredSchedule != null) {
			final Iterable source = filteredSchedule;
			final ArrayList matching = new ArrayList();
			final Iterator iterator = source.iterator();
			while (iterator.hasNext()) {
				final Object element = iterator.next();
				final ReleaseCalendar holder = (ReleaseCalendar) element;
				int updateDate = 0;
				// updateDate ranges from 1 to 31 when parsed.
				// A blank datetime leaves it at 0.
				if (holder.datetime != null && !StringsKt.isBlank(holder.datetime)) {
					try {
						// A formatter is built for each item inside the try, so a parse exception
						// affects only that item, which keeps day 0.
						final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSS", Locale.ENGLISH);
						dateFormat.setTimeZone(TimeZone.getTimeZone("en"));
						final Date parse = dateFormat.parse(holder.datetime);
						if (parse != null) {
							final Calendar calendar2 = Calendar.getInstance();
							calendar2.setTime(parse);
							updateDate = calendar2.get(Calendar.DAY_OF_MONTH);
						}
					} catch (final Exception ex) {
						// an unparseable date counts as day 0
					}
				}
				// Null datetimes never match, even when calendarItem.date is 0; a blank or
				// unparseable non-null datetime matches only a date of 0.
				if (holder.datetime != null && updateDate == calendarItem.date) {
					matching.add(element);
				}
			}
			filteredSchedule = (Iterable) CollectionsKt.toList(matching);
		} else {
			filteredSchedule = new ArrayList();
		}
		// LinkedHashMap keeps groups in the order their key first appears. Keys are whole datetime
		// strings, so two items on the same day at different times form two groups with two
		// headers.
		final LinkedHashMap grouped = new LinkedHashMap();
		final Iterator iterator2 = filteredSchedule.iterator();
		while (iterator2.hasNext()) {
			final Object element = iterator2.next();
			final ReleaseCalendar info = (ReleaseCalendar) element;
			final Object key = info.datetime;
			Object value = grouped.get(key);
			if (value == null) {
				value = new ArrayList();
				grouped.put(key, value);
			}
			((List) value).add(element);
		}
		// each date gets a header entry (id -1) followed by that date's items
		final ArrayList list = new ArrayList();
		// For filtered items a1 and a2 sharing datetime A, and b1 with datetime B, the result is
		// header(A), a1, a2, header(B), b1.
		final Iterator iterator3 = grouped.keySet().iterator();
		while (iterator3.hasNext()) {
			final Object dateKey = iterator3.next();
			final String date2 = (String) dateKey;
			final ReleaseCalendar header = new ReleaseCalendar(-1L, Long.valueOf(0L), zero, "", date2, zero, Long.valueOf(0L), "", Long.valueOf(0L), null);
			list.add(header);
			List datedItems = (List) grouped.get(dateKey);
			// Each key was put with a list, so this empty-list fallback is not reached.
			if (datedItems == null) {
				datedItems = (List) EmptyList.INSTANCE;
			}
			final List newItems = (List) datedItems;
			list.addAll(newItems);
		}
		return list;
	}

	public final void loadScheduleIfEmpty() {
		final Collection currentList = (List) this.itemsState.getValue();
		boolean isCurrentEmpty;
		// A null list and an empty list both count as empty, so both trigger a load.
		if (currentList != null && !currentList.isEmpty()) {
			isCurrentEmpty = false;
		} else {
			isCurrentEmpty = true;
		}
		if (!isCurrentEmpty) {
			return;
		}
		final LoadMonthlyMoviesJob loadScope = new LoadMonthlyMoviesJob(this, null);
		launch(true, loadScope);
	}
}
