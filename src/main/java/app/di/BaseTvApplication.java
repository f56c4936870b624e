/*
 * Application base that, on its first onCreate, takes the startup, remote config and session
 * stores from the application component and assigns them to the TvApp fields before the platform's
 * onCreate runs.
 */
package app.di;

import android.app.Application;

import com.evderen.android.tv.TvApp;

import app.core.AppSessionStore;
import app.core.AppStartupStore;
import app.core.RemoteConfigStore;

public abstract class BaseTvApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected = false;

    /**
     * ApplicationComponentManager creates the component on first request and returns that same one
     * afterward.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ComponentFactory(1, this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes the store assignment happen only once, even if onCreate runs again.
        if (!this.injected) {
            this.injected = true;
            PrequestHolder component = (PrequestHolder) generatedComponent();
            // Throws ClassCastException unless the running application is a TvApp.
            TvApp app = (TvApp) this;
            ActivityEntryPoint singletonC = (ActivityEntryPoint) component;
            app.startupStore = (AppStartupStore) singletonC.appStartupStoreProvider.get();
            app.remoteConfigStore = (RemoteConfigStore) singletonC.remoteConfigStoreProvider.get();
            app.sessionStore = (AppSessionStore) singletonC.appSessionStoreProvider.get();
        }
        // This call comes after the assignment, so a subclass that calls super.onCreate() first
        // already sees the three stores set.
        super.onCreate();
    }
}
