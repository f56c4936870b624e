package app.tv.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import ma.a1_2;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

public abstract class HiltBaseFragment<V extends FragmentViewModel, B extends androidx.databinding.ViewDataBinding> extends BaseFragment<V, B> implements ic.b_2 {
    public volatile gc.g_2 componentManager;
    public gc.i_2 componentContext;
    public boolean contextWrapped;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void C(Activity activity) {
        d0_3 = true;
        gc.i_2 componentContext = this.componentContext;
        // A repeat attach must bring the same activity. A fragment re-attached to a different one
        // fails here with the message below.
        a1_2.s(componentContext == null || gc.g_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The component lookup runs at most once per instance, on whichever of the two attach
        // paths comes first.
        if (!injected) {
            injected = true;
            PlayerSettingsFragmentInjector component = (PlayerSettingsFragmentInjector) m();
            PlayerSettingsFragment fragment = (PlayerSettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PlayerSettingsFragmentInjector component = (PlayerSettingsFragmentInjector) m();
            PlayerSettingsFragment fragment = (PlayerSettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater J(Bundle savedInstanceState) {
        LayoutInflater inflater = super.J(savedInstanceState);
        // Views are inflated through a copy of the inflater whose context wraps this fragment.
        return inflater.cloneInContext(new gc.i_2(inflater, this));
    }

    @Override
    public final Object m() {
        // Double-checked locking: componentManager is volatile, so the unlocked read sees a fully
        // built manager, and the lock lets only one be created.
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
        // Returns null while no base context exists, unless a wrapper was already set up.
        if (super.p() == null && !contextWrapped) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Built once, so later calls keep the first wrapper even if the base context changes.
        if (componentContext == null) {
            Context context = super.p();
            componentContext = new gc.i_2(context, this);
            contextWrapped = cb.a_2.F(super.p());
        }
    }

    @Override
    public final g1_2 s() {
        return cb.a_2.y(this, super.s());
    }
}
