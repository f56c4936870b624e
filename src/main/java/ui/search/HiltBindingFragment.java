package ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import cb.a_2;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import gc.g_2;
import gc.i_2;

import ic.b_2;

import ma.a1_2;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import v0.f_2;

/**
 * The component is created at most once per instance, and componentContext is also built once and
 * then reused by p() and by both attach paths.
 */
public abstract class HiltBindingFragment<V extends FragmentViewModel, B extends f_2> extends BaseFragment<V, B> implements b_2 {
    public volatile g_2 componentManager;
    public i_2 componentContext;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void C(Activity activity) {
        this.d0_3 = true;
        i_2 componentContextWrapper = this.componentContext;
        // This passes on the first attach, when there is no stored context, or when attaching
        // again to the same activity. A different activity fails the check with the message given.
        a1_2.s(componentContextWrapper == null || g_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        // The injected flag makes this step run once per instance, even though both C and D reach
        // it.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component is checked
            FragmentComponent component = (FragmentComponent) m();
            TvSearchFragment fragment = (TvSearchFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        injectContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) m();
            TvSearchFragment fragment = (TvSearchFragment) this;
            component.getClass();
        }
    }

    public final void injectContext() {
        // The wrapper is built only once. Later calls keep the first wrapper even if super.p()
        // returns a different context.
        if (this.componentContext == null) {
            Context context = super.p();
            this.componentContext = new i_2(context, this);
            this.contextInjected = a_2.F(super.p());
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedInstanceState) {
        LayoutInflater inflater = super.J(savedInstanceState);
        // The inflater is cloned, so the fragment's wrapper is used without changing the inflater
        // that super returned.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override
    public final Object m() {
        // Double-checked locking. componentManager is volatile, so the unlocked read sees a fully
        // built instance, and only one instance is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.m();
    }

    @Override
    public final Context p() {
        // This returns null before the fragment has any context, unless contextInjected was
        // already set. Otherwise it makes sure the wrapper exists before returning it.
        if (super.p() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.componentContext;
    }

    @Override
    public final g1_2 s() {
        return a_2.y(this, super.s());
    }
}
