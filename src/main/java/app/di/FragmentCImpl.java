/*
 * Wraps one fragment and the activity component it belongs to; the nested Builder makes it from
 * the two. Requests it can't answer itself, such as the view-model factory, are passed up to the
 * activity component. fragment() has to be called before build(), since build() takes whatever
 * fragment was set.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment: it injects the fragments and hands them the activity's
 * view-model factory. The fragments' injector interfaces are joined here as they come in.
 */
public final class FragmentCImpl implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        splash.SplashFragmentInjector, app.tv.fragments.FragmentComponent,
        app.schedule.SchedulersFragmentInjector, ui.search.FragmentComponent, app.trending.TvTrendingFragmentInjector,
        app.tv.moviedetail.TvMovieDetailFragment_GeneratedInjector, app.tv.episodes.LogRequestData,
        app.host.TvHostFragmentInjector, app.tv.settings.PlayerSettingsFragmentInjector,
        app.login.tv.TvLoginFragmentInjector, app.tv.login.LoginFragmentInjector,
        changepassword.GeneratedFragmentComponent,
        app.tv.home.TvHomeFragmentInjector, app.tv.update.GeneratedInjector,
        ui.base.BaseInjectFragment_GeneratedInjector, app.contact.ui.ActivityEntryPoint,
        tv.mylist.HiltFragment_GeneratedInjector, app.history.FragmentComponent,
        app.profile.ProfileInjector {

    /**
     * The activity's component is where this component sends what it can't answer. Every component
     * built by one Builder shares the same instance.
     */
    public final ActivityCImpl activityC;
    public final Fragment fragment;

    public FragmentCImpl(ActivityCImpl activityC, Fragment fragment) {
        this.activityC = activityC;
        this.fragment = fragment;
    }

    @Override
    public void injectFragment(com.evderen.android.tv.ui.login.code.TvCodeLoginFragment fragment) {
    }

    /**
     * The fragment gets the activity component's factory as is, so its view models are resolved
     * just as the activity's are.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * The activity component is fixed when the Builder is made. Only the fragment is set
     * afterwards.
     */
    public static final class Builder implements FragmentComponentBuilder {
        private final ActivityCImpl activityC;
        private Fragment fragment;

        public Builder(ActivityCImpl activityC) {
            this.activityC = activityC;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // A null fragment fails here with a NullPointerException, before any component is
            // built.
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            // Nothing is checked here, so skipping fragment() yields a component whose fragment is
            // null. Each call returns a new component.
            return new FragmentCImpl(activityC, fragment);
        }
    }
}
