package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;

import ma.a1_2;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

/**
 * Fragment base that builds its component lazily and wraps its context. The injected flag keeps
 * injection to a single run across both attach paths.
 */
public abstract class BaseHiltFragment<V extends FragmentViewModel, B extends v0.f_2> extends BaseFragment<V, B> implements ic.b_2 {
	public volatile gc.g_2 componentManager;
	public final Object lock;
	
	public BaseHiltFragment() {
		this.lock = new Object();
		injected = false;
	}
	
	@Override
	public final void C(Activity activity) {
		// Marks the superclass attach as called
		d0_3 = true;
		gc.i_2 wrapper = componentContext;
		boolean valid = false;
		
		// A repeated attach must bring the same activity the existing wrapper was built from, so
		// retained fragments fail this check.
		if (wrapper == null || gc.g_2.b(wrapper) == activity) {
			valid = true;
		} a1_2.s(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		// Reading and then setting the flag stops injection from running twice when both attach
		// callbacks fire.
		boolean flag = injected;
		injected = true;
		
		if (flag == false) {
			injected = true;
			SchedulersFragmentInjector injector = (SchedulersFragmentInjector) m();
			TvSchedulersFragment tvSchedulersFragment = (TvSchedulersFragment) this;
			// getClass throws if the injector is null, so a missing component fails here.
			injector.getClass();
		}
		
	}
	
	@Override
	public final void D(Context context) {
		super.D(context);
		initializeComponentContext();
		
		if (injected) return;
		
		injected = true;
		SchedulersFragmentInjector injector = (SchedulersFragmentInjector) m();
		TvSchedulersFragment tvSchedulersFragment = (TvSchedulersFragment) this;
		injector.getClass();
	}
	
	@Override
	public final LayoutInflater J(Bundle savedInstanceState) {
		LayoutInflater inflater = super.J(savedInstanceState);
		// Views inflated through this inflater see the wrapped component context instead of the
		// plain one.
		return inflater.cloneInContext(new gc.i_2(inflater, this));
	}
	
	public boolean injected;
	public gc.i_2 componentContext;
	public boolean disableContextWrapping;
	
	@Override
	public final Object m() {
		// Volatile field plus a lock with a second check, so concurrent callers share a single
		// component manager.
		if (componentManager == null) {
			synchronized (lock) {
				
				if (componentManager == null) {
					componentManager = new gc.g_2(this);
				}
			}
		} return componentManager.m();
	}
	
	@Override
	public final Context p() {
		// Returns null before attach, unless context wrapping is disabled.
		if (super.p() == null && !disableContextWrapping) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}
	
	public final void initializeComponentContext() {
		
		// Built only once, so later attach checks compare against the first wrapper.
		if (componentContext != null) return;
		Context context = super.p();
		componentContext = new gc.i_2(context, this);
		disableContextWrapping = cb.a_2.F(super.p());
		
	}
	
	@Override
	public final g1_2 s() {
		g1_2 factory = super.s();
		return cb.a_2.y(this, factory);
	}
}
