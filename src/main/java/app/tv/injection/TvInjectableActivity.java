package app.tv.injection;

import androidx.lifecycle.g1_2;

import movies.home.HostActivity;

import com.evderen.android.tv.ui.TvActivity;
import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.player.tasks.PlayerEntryPoint;

/**
 * Base for the TV activities. The component is built lazily and injection runs once. kind picks
 * the entry point in inject(): 0 casts to TvActivity, every other value casts to TvPlayerActivity.
 */
public abstract class TvInjectableActivity extends HostActivity implements ic.b_2 {

    public volatile gc.b_2 component;

    public final Object lock;

    public boolean injected;

    public final int kind;

    public TvInjectableActivity(int kind) {
        this.lock = new Object();
        this.injected = false;
        this.kind = kind;
        // every kind other than 1 registers the activity callback
        if (kind != 1) {
            injected = false;
            ActivityInjectCallback callback = new ActivityInjectCallback(this, 0);
            B(callback);
            return;
        }
        // Kind 1 also registers a callback, with index 1. Both constructor paths lead to inject()
        // through the callback.
        ActivityInjectCallback cb = new ActivityInjectCallback(this, 1);
        B(cb);
    }

    private gc.b_2 createComponent() {
        // Double-checked locking. The volatile field lets the unlocked first read see a fully
        // built component. The second check under the lock keeps two threads from each building
        // one.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    switch (kind) {
                        case 0: {
                            component = new gc.b_2(this);
                            break;
                        }
                        default: {
                            component = new gc.b_2(this);
                            break;
                        }
                    }
                }
            }
        }
        return component;
    }

    public final void inject() {
        switch (kind) {
            case 0: {
                // The injected flag turns later calls into no-ops, so the callback may fire more
                // than once.
                if (!injected) {
                    injected = true;
                    ActivityEntryPoint entryPoint = ((ActivityEntryPoint)m());
                    // A kind-0 instance that is not a TvActivity throws ClassCastException here.
                    TvActivity activity = (TvActivity)((TvInjectableActivity)this);
                    entryPoint.getClass();
                }
                break;
            }
            default: {
                if (!injected) {
                    injected = true;
                    PlayerEntryPoint entryPoint = ((PlayerEntryPoint)m());
                    // Every kind other than 0 must be a TvPlayerActivity, or this cast throws.
                    TvPlayerActivity activity = (TvPlayerActivity)((TvInjectableActivity)this);
                    entryPoint.getClass();
                }
                break;
            }
        }
    }

    @Override
    public final Object m() {
        switch (kind) {
            case 0: {
                return getComponent().m();
            }
            default: {
                return getComponent().m();
            }
        }
    }

    public final gc.b_2 getComponent() {
        switch (kind) {
            case 0: {
                return createComponent();
            }
            default: {
                // The same lazy creation as createComponent(), written inline for kinds other than
                // 0. It uses the same lock and field, so only one component ever exists.
                if (component == null) {
                    synchronized (lock) {
                        if (component == null) {
                            switch (kind) {
                                case 0: {
                                    component = new gc.b_2(this);
                                    break;
                                }
                                default: {
                                    component = new gc.b_2(this);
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
    public final g1_2 s() {
        switch (kind) {
            case 0: {
                return cb.a_2.w(this, super.s());
            }
            default: {
                return cb.a_2.w(this, super.s());
            }
        }
    }
}
