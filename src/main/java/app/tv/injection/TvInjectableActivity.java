/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and injects itself once when
 * its context becomes available. The constructor registers an ActivityInjectCallback, whose
 * onContextAvailable calls inject. inject reads generatedComponent, which goes through
 * getComponent, and for kind 0 also through createComponent. kind decides only which concrete type
 * inject expects: 0 means TvActivity with ActivityEntryPoint, and any other value means
 * TvPlayerActivity with PlayerEntryPoint. Component creation and the default ViewModel factory
 * behave the same for every kind.
 */
package app.tv.injection;

import androidx.lifecycle.ViewModelProvider;

import movies.home.HostActivity;

import com.evderen.android.tv.ui.TvActivity;
import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.player.tasks.PlayerEntryPoint;

public abstract class TvInjectableActivity<B> extends HostActivity<B> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the unlocked null checks see a fully built manager from another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;

    public final Object lock;

    /**
     * Makes inject act once; later calls find it true and do nothing.
     */
    public boolean injected;

    /**
     * Fixed at construction; it selects the inject branch and the callback index.
     */
    public final int kind;

    /**
     * The callback index is 1 when kind is 1 and 0 otherwise, and both indices lead to the same
     * inject call.
     */
    public TvInjectableActivity(int kind) {
        this.lock = new Object();
        this.injected = false;
        this.kind = kind;
        // every kind other than 1 registers the activity callback
        if (kind != 1) {
            injected = false;
            ActivityInjectCallback callback = new ActivityInjectCallback(this, 0);
            addOnContextAvailableListener(callback);
            return;
        }
        ActivityInjectCallback cb = new ActivityInjectCallback(this, 1);
        addOnContextAvailableListener(cb);
    }

    /**
     * The outer null check skips the lock after the first build. The inner check stops two threads
     * from each creating a manager. Both switch cases build the same manager.
     */
    private dagger.hilt.android.internal.managers.ActivityComponentManager createComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    switch (kind) {
                        case 0: {
                            component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                            break;
                        }
                        default: {
                            component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                            break;
                        }
                    }
                }
            }
        }
        return component;
    }

    /**
     * For example, kind 2 on a TvPlayerActivity takes the default branch and succeeds. Kind 0 on
     * anything but a TvActivity throws ClassCastException.
     */
    public final void inject() {
        switch (kind) {
            case 0: {
                if (!injected) {
                    injected = true;
                    ActivityEntryPoint entryPoint = ((ActivityEntryPoint)generatedComponent());
                    TvActivity activity = (TvActivity)((TvInjectableActivity)this);
                    // getClass throws NullPointerException if the component is null.
                    entryPoint.getClass();
                }
                break;
            }
            default: {
                if (!injected) {
                    injected = true;
                    PlayerEntryPoint entryPoint = ((PlayerEntryPoint)generatedComponent());
                    TvPlayerActivity activity = (TvPlayerActivity)((TvInjectableActivity)this);
                    entryPoint.getClass();
                }
                break;
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Both cases delegate to getComponent, so kind has no effect on which component is
        // returned.
        switch (kind) {
            case 0: {
                return getComponent().generatedComponent();
            }
            default: {
                return getComponent().generatedComponent();
            }
        }
    }

    /**
     * Kind 0 uses createComponent, and other kinds repeat the same double-checked locking inline.
     * Both paths share one field and one lock, so at most one manager is ever built.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponent() {
        switch (kind) {
            case 0: {
                return createComponent();
            }
            default: {
                if (component == null) {
                    synchronized (lock) {
                        if (component == null) {
                            switch (kind) {
                                case 0: {
                                    component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                                    break;
                                }
                                default: {
                                    component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                                    break;
                                }
                            }
                        }
                    }
                }
                return component;
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the fallback to getActivityFactory, the same for every
        // kind.
        switch (kind) {
            case 0: {
                return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            }
            default: {
                return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            }
        }
    }
}
