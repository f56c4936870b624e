package tv.mylist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import com.evderen.android.tv.ui.myList.TvMyListFragment;

import ma.a1_2;

import movies.home.HomeMovieFragment;

public abstract class HiltFragment extends HomeMovieFragment implements ic.b_2 {
    public gc.i_2 contextWrapper;
    public boolean hasBaseContext;
    public volatile gc.g_2 generatedComponent;
    public final Object lock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void C(Activity activity) {
        d0_3 = true;
        boolean sameContext = true;
        // sameContext is false only when a wrapper already exists and its base is a different
        // activity.
        if (this.contextWrapper != null && gc.g_2.b(this.contextWrapper) != activity) {
            sameContext = false;
        }
        a1_2.s(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        // injectionDone makes this block run once across both attach paths, C and D.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Nothing is injected; only the component and the fragment type are checked.
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) m();
            // The cast throws ClassCastException unless this fragment is a TvMyListFragment.
            TvMyListFragment fragment = (TvMyListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        injectContextIfNeeded();
        if (!this.injectionDone) {
            this.injectionDone = true;
            HiltFragment_GeneratedInjector injector = (HiltFragment_GeneratedInjector) m();
            TvMyListFragment fragment = (TvMyListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.J(savedInstanceState);
        // The inflater is cloned around a wrapper tied to this fragment, so inflated views see
        // that wrapper as their context.
        return layoutInflater.cloneInContext(new gc.i_2(layoutInflater, this));
    }

    public final void injectContextIfNeeded() {
        if (this.contextWrapper == null) {
            // The wrapper is created once; later calls keep the first wrapper even if super.p()
            // changes.
            this.contextWrapper = new gc.i_2(super.p(), this);
            this.hasBaseContext = cb.a_2.F(super.p());
        }
    }

    @Override
    public final Object m() {
        // Double-checked locking. The volatile field ensures another thread never sees a
        // half-built component.
        if (this.generatedComponent == null) {
            synchronized (this.lock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new gc.g_2(this);
                }
            }
        }
        return this.generatedComponent.m();
    }

    @Override
    public final Context p() {
        // Returns null only when super has no context and hasBaseContext was never set.
        if (super.p() == null && !this.hasBaseContext) {
            return null;
        }
        injectContextIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final g1_2 s() {
        return cb.a_2.y(this, super.s());
    }
}
