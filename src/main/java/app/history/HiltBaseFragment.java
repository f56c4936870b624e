package app.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import ma.a1_2;

import movies.home.HomeMovieFragment;

public abstract class HiltBaseFragment extends HomeMovieFragment implements ic.b_2 {
    public volatile gc.g_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    public gc.i_2 contextWrapper;
    public boolean wrapperNeeded;

    public HiltBaseFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void C(Activity activity) {
        d0_3 = true;
        gc.i_2 componentContextWrapper = contextWrapper;
        // Throws if a wrapper already exists for a different activity. initContextWrapper only
        // builds the wrapper while it is null, so a retained fragment would keep the old one.
        a1_2.s(componentContextWrapper == null || gc.g_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach paths share this flag, so the component lookup runs once, on whichever
        // attach comes first.
        if (!injected) {
            injected = true;
            // resolve the component once on the first attach
            ((FragmentComponent) m()).getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentComponent) m()).getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.J(bundle);
        // Inflating through a clone leaves the parent inflater unchanged while views get the
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(new gc.i_2(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new gc.i_2(super.p(), this);
            wrapperNeeded = cb.a_2.F(super.p());
        }
    }

    @Override
    public final Object m() {
        // Double-checked locking. componentManager is volatile, so a manager built by another
        // thread is seen by the second check and only one gets created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new gc.g_2(this);
                }
            }
        }
        return componentManager.m();
    }

    @Override
    public final Context p() {
        // Before attach this returns null unless wrapperNeeded was set.
        if (super.p() == null && !wrapperNeeded) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final g1_2 s() {
        return cb.a_2.y(this, super.s());
    }
}
