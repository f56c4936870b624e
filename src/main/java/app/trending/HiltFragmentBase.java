package app.trending;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import com.evderen.android.tv.ui.trending.TvTrendingFragment;

import ma.a1_2;

import movies.home.HomeMovieFragment;

/**
 * Injection is guarded by the injected flag, so only the first of C or D to reach it resolves the
 * injector.
 */
public abstract class HiltFragmentBase extends HomeMovieFragment implements ic.b_2 {

    public volatile gc.g_2 componentManager;
    public final Object componentLock;
    public boolean hasCanonicalContext;
    public gc.i_2 componentContext;
    public boolean injected = false;

    protected HiltFragmentBase() {
        this.componentLock = new Object();
    }


    @Override
    public final void C(Activity activity) {
        d0_3 = true;

        gc.i_2 contextWrapper = this.componentContext;
        boolean b;
        // b is false only when a component context already exists and unwraps to a different
        // activity.
        if (contextWrapper != null && gc.g_2.b(contextWrapper) != activity) {
            b = false;
        } else {
            b = true;
        }
        a1_2.s(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The component context must exist before the injector is resolved.
        this.injectIfNecessary();
        if(!this.injected){
            this.injected = true;
            // Resolve the fragment's injector; it has no members to inject.
            TvTrendingFragmentInjector injector = (TvTrendingFragmentInjector) this.m();
            TvTrendingFragment fragment = (TvTrendingFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final void D(Context context) {
        super.D(context);
        this.injectIfNecessary();
        if(!this.injected){
            this.injected = true;
            // Resolve the fragment's injector; it has no members to inject.
            TvTrendingFragmentInjector injector = (TvTrendingFragmentInjector) this.m();
            TvTrendingFragment fragment = (TvTrendingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedInstanceState) {
        LayoutInflater inflater = super.J(savedInstanceState);
        // Views inflated through this clone see the wrapped component context.
        return inflater.cloneInContext(new gc.i_2(inflater, this));
    }

    /**
     * The wrapper is built once and kept for the fragment's lifetime. hasCanonicalContext is
     * recorded at the same time.
     */
    public final void injectIfNecessary() {
        if (this.componentContext == null) {
            Context context = super.p();
            this.componentContext = new gc.i_2(context, this);
            this.hasCanonicalContext = cb.a_2.F(super.p());
        }

    }

    @Override
    public final Object m() {
        // Double-checked locking on the volatile field ensures only one component manager is ever
        // created.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new gc.g_2(this);
                }
            }
        }

        return this.componentManager.m();
    }

    @Override
    public final Context p() {
        // This returns null only when there is no base context and none was recorded.
        if (super.p() == null && !this.hasCanonicalContext) {
            return null;
        } else {
            injectIfNecessary();
            return this.componentContext;
        }
    }

    @Override
    public final g1_2 s() {
        return cb.a_2.y(this, super.s());
    }
}
