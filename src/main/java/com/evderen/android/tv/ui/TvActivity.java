/*
 * Hosts a TvViewModel, tracks network changes, shows a loading indicator without losing the user's
 * place in focus, and passes d-pad presses to fragments inside the nav host. onSetup creates the
 * view model and registers a NetworkStateCallback that onDestroy unregisters, so the two calls
 * pair up. setLoading moves focus to the progress bar and later back to the view recorded in
 * lastFocusedView. onKeyDown notifies each child fragment of the nav host that implements the
 * listener for the pressed d-pad direction, then hands the event to the superclass.
 */
package com.evderen.android.tv.ui;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.evderen.android.tv.R;

import app.databinding.LoadingBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import dpad.OnDpadDownListener;
import dpad.OnDpadLeftListener;
import dpad.OnDpadRightListener;
import dpad.OnDpadUpListener;

import entry.ActivityEntryPoint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tv.injection.ConnectivityManagerProvider;
import app.tv.injection.NetworkStateCallback;
import app.tv.injection.TvInjectableActivity;
import app.tv.injection.ViewModelStoreProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class TvActivity extends TvInjectableActivity {
    public static final int NO_FLAGS;
    /**
     * View that had focus when loading began; it is never cleared, so every setLoading(false),
     * even a repeated one, focuses it again.
     */
    public View lastFocusedView;
    public final ViewModelLazy viewModel;
    public final Lazy connectivityManager;
    public final Lazy networkRequest;
    public final Lazy networkCallback;

    static {
        NO_FLAGS = 0;
    }

    public TvActivity() {
        super(0);
        ViewModelStoreProvider factoryProducer = new ViewModelStoreProvider(this, 0);
        // ViewModelLazy takes the store producer second and the factory producer third, so index 1
        // supplies the store and index 0 the factory. The model itself is built on the first
        // getValue.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TvViewModel.class), new ViewModelStoreProvider(this, 1),
                factoryProducer, new app.tv.injection.DataStoreProvider(this, 0));
        ConnectivityManagerProvider connectivityManagerProvider = new ConnectivityManagerProvider(this, 0);
        connectivityManager = LazyKt.lazy(connectivityManagerProvider);
        // The request is read only below API 24, in the registerNetworkCallback branch of onSetup.
        networkRequest = LazyKt.lazy(ActivityEntryPoint.NETWORK_REQUEST_INITIALIZER);
        ConnectivityManagerProvider networkCallbackProvider = new ConnectivityManagerProvider(this, 1);
        networkCallback = LazyKt.lazy(networkCallbackProvider);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tv;
    }

    @Override
    public final void onSetup() {
        // Creates the view model
        viewModel.getValue();
        // From API 24 the callback follows whatever network is the system default; older versions
        // tie it to the lazily built request instead.
        if (Build.VERSION.SDK_INT >= 24) {
            getConnectivityManager().registerDefaultNetworkCallback((NetworkStateCallback) networkCallback.getValue());
        } else {
            getConnectivityManager().registerNetworkCallback((NetworkRequest) networkRequest.getValue(),
                    (NetworkStateCallback) networkCallback.getValue());
        }
    }

    public final ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) connectivityManager.getValue();
    }

    /**
     * Example: with button B focused, setLoading(true) records B and focuses the bar, and
     * setLoading(false) hides the bar, clears its focus and focuses B again.
     */
    public final void setLoading(boolean loading) {
        View progressBar = ((LoadingBinding) getBinding()).progressBar;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        View viewToFocus;
        if (loading) {
            // A second setLoading(true) before setLoading(false) keeps the view recorded
            // earlier rather than the progress bar itself.
            View currentFocus = getCurrentFocus();
            // If nothing had focus, currentFocus is null and null is recorded, so the later
            // setLoading(false) returns without moving focus.
            if (currentFocus != progressBar) {
                lastFocusedView = currentFocus;
            }
            viewToFocus = ((LoadingBinding) getBinding()).progressBar;
        } else {
            ((LoadingBinding) getBinding()).progressBar.clearFocus();
            viewToFocus = lastFocusedView;
            // Nothing was recorded, so focus stays wherever clearing it on the bar left it.
            if (viewToFocus == null) {
                return;
            }
        }
        viewToFocus.requestFocus();
    }

    @Override
    public final void onDestroy() {
        // Passes the same lazy callback instance that onSetup registered, since unregistering
        // works on that exact object.
        getConnectivityManager().unregisterNetworkCallback((NetworkStateCallback) networkCallback.getValue());
        destroyActivity();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards d-pad presses to the matching fragments of the nav host
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // The nav host is looked up again on every press, and a null host, child manager or
            // fragment list means no listener is called.
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    List fragments = childFragmentManager.getFragments();
                    if (fragments != null) {
                        // Matching fragments are gathered first and then called in the order
                        // getFragments returns them.
                        ArrayList<Object> listeners = new ArrayList<>();
                        for (Object fragment : fragments) {
                            if (fragment instanceof OnDpadUpListener) {
                                listeners.add(fragment);
                            }
                        }
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            ((OnDpadUpListener) iterator.next()).onDpadUp();
                        }
                    }
                }
            }
        }
        // The four blocks differ only in key code and listener type. A press has one key code, so
        // at most one block runs, and a fragment that implements several listeners gets only the
        // matching call. A null event or a non-ACTION_DOWN event skips all four blocks.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    List fragments = childFragmentManager.getFragments();
                    if (fragments != null) {
                        ArrayList<Object> listeners = new ArrayList<>();
                        for (Object fragment : fragments) {
                            if (fragment instanceof OnDpadRightListener) {
                                listeners.add(fragment);
                            }
                        }
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            ((OnDpadRightListener) iterator.next()).onDpadRight();
                        }
                    }
                }
            }
        }
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    List fragments = childFragmentManager.getFragments();
                    if (fragments != null) {
                        ArrayList<Object> listeners = new ArrayList<>();
                        for (Object fragment : fragments) {
                            if (fragment instanceof OnDpadLeftListener) {
                                listeners.add(fragment);
                            }
                        }
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            ((OnDpadLeftListener) iterator.next()).onDpadLeft();
                        }
                    }
                }
            }
        }
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHostFragment != null) {
                FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    List fragments = childFragmentManager.getFragments();
                    if (fragments != null) {
                        ArrayList<Object> listeners = new ArrayList<>();
                        for (Object fragment : fragments) {
                            if (fragment instanceof OnDpadDownListener) {
                                listeners.add(fragment);
                            }
                        }
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            ((OnDpadDownListener) iterator.next()).onDpadDown();
                        }
                    }
                }
            }
        }
        // The superclass always receives the event, whether or not any fragment was notified, and
        // its result is what this method returns.
        return super.onKeyDown(keyCode, event);
    }
}
