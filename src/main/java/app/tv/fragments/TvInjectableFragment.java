package app.tv.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import com.evderen.android.tv.ui.welcome.TvWelcomeFragment;

import gc.g_2;
import gc.i_2;

import ma.a1_2;

import androidx.databinding.ViewDataBinding;

/**
 * Base fragment that wraps its context in i_2, builds its component lazily and injects once.
 */
public abstract class TvInjectableFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BaseFragment<V, B> implements ic.b_2 {

    public i_2 componentContext;

    public boolean contextWrapped;

    public volatile g_2 component;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final void C(Activity context) {
        d0_3 = true;
        i_2 componentContext = this.componentContext;
        boolean result = false;
        // result is false only when a component context already exists and g_2.b of it is not the
        // activity now being attached.
        if (componentContext != null && g_2.b(componentContext) != context) {
            result = false;
        } else {
            result = true;
        }
        a1_2.s(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both attach callbacks check injected, so only the first attach runs injection.
        if (!injected) {
            injected = true;
            FragmentComponent entryPoint = (FragmentComponent)m();
            // Any subclass other than TvWelcomeFragment throws ClassCastException here.
            TvWelcomeFragment fragment = (TvWelcomeFragment)this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent entryPoint = (FragmentComponent)m();
            TvWelcomeFragment fragment = (TvWelcomeFragment)this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedState) {
        final LayoutInflater it = (LayoutInflater)super.J(savedState);
        // The inflater is cloned with an i_2 built from it and this fragment, so views inflated
        // here get that context.
        return it.cloneInContext(new i_2(it, this));
    }

    @Override
    public final Object m() {
        // Double-checked locking on the volatile field, so concurrent callers share one component.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new g_2(this);
                }
            }
        }
        return component.m();
    }

    @Override
    public final Context p() {
        // Returns null only when there is no host context and no wrapper was made. Otherwise the
        // wrapper is created if needed and returned.
        if (super.p() == null && !contextWrapped) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public final void initializeComponentContext() {
        // Built once. Later calls keep the first wrapper even if super.p() returns something else.
        if (componentContext == null) {
            componentContext = new i_2(super.p(), this);
            contextWrapped = cb.a_2.F(super.p());
        }
    }

    @Override
    public g1_2 s() {
        return cb.a_2.y(this, super.s());
    }
}
