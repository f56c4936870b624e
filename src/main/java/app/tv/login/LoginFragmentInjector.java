package app.tv.login;

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment;

/** The code login screen's injector: the fragment component is one. The screen has no injected fields. */
public interface LoginFragmentInjector {
    void injectFragment(TvCodeLoginFragment fragment);
}
