/*
 * Holds, for one retained activity scope, twenty-four view model providers and hands them out
 * keyed by view model class name. The constructor gives each provider the singleton entry point,
 * this component and a fixed index, and SwitchingProvider2.get switches on that index, so the
 * pairing of field and index decides which view model each provider builds. viewModelMap exposes
 * those same provider objects under class-name keys. createRepositoryBundle assembles a movie use
 * case from the singleton's repository and mapper providers. The component also returns a retained
 * lifecycle and builders for activity components.
 */
package app.di;

import app.repository.MovieRepository;
import app.mapper.MovieMapper;
import app.movie.usecase.GetMovieUseCase;

/**
 * Implementing the Hilt activity-retained interfaces lets Hilt's managers ask this object for the
 * retained lifecycle and for activity component builders.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  /**
   * Singleton-level entry point; every provider created below gets this same reference, and
   * createRepositoryBundle reads its repository and mapper providers.
   */
  public final ActivityEntryPoint singletonC;

  /**
   * The provider fields are public and not final, so they can be reassigned after construction;
   * viewModelMap reads them when called, so a reassignment only shows up in maps built afterward.
   */
  public SwitchingProvider2 updateViewModelProvider;

  public SwitchingProvider2 changePasswordViewModelProvider;

  public SwitchingProvider2 codeLoginViewModelProvider;

  public SwitchingProvider2 contactViewModelProvider;

  public SwitchingProvider2 episodeListViewModelProvider;

  public SwitchingProvider2 forgotPasswordViewModelProvider;

  public SwitchingProvider2 historyViewModelProvider;

  public SwitchingProvider2 homeViewModelProvider;

  public SwitchingProvider2 hostViewModelProvider;

  public SwitchingProvider2 loginViewModelProvider;

  public SwitchingProvider2 manageProfileViewModelProvider;

  public SwitchingProvider2 movieDetailViewModelProvider;

  public SwitchingProvider2 myBoardViewModelProvider;

  public SwitchingProvider2 myListViewModelProvider;

  public SwitchingProvider2 playerViewModelProvider;

  public SwitchingProvider2 profileViewModelProvider;

  public SwitchingProvider2 registerViewModelProvider;

  public SwitchingProvider2 schedulersViewModelProvider;

  public SwitchingProvider2 searchViewModelProvider;

  public SwitchingProvider2 settingsViewModelProvider;

  public SwitchingProvider2 splashViewModelProvider;

  public SwitchingProvider2 trendingViewModelProvider;

  public SwitchingProvider2 tvViewModelProvider;

  public SwitchingProvider2 welcomeViewModelProvider;

  public ActivityRetainedComponent(ActivityEntryPoint singletonC,
      ComponentBuilder componentBuilder) {
    this.singletonC = singletonC;
    // Each index must equal the case in SwitchingProvider2.get that builds the matching view
    // model: index 0 builds the update view model, 7 the home one and 23 the welcome one.
    // Renumbering a line without changing that switch makes the field build a different screen's
    // model.
    this.updateViewModelProvider = new SwitchingProvider2(singletonC, this, 0);
    this.changePasswordViewModelProvider = new SwitchingProvider2(singletonC, this, 1);
    this.codeLoginViewModelProvider = new SwitchingProvider2(singletonC, this, 2);
    this.contactViewModelProvider = new SwitchingProvider2(singletonC, this, 3);
    this.episodeListViewModelProvider = new SwitchingProvider2(singletonC, this, 4);
    this.forgotPasswordViewModelProvider = new SwitchingProvider2(singletonC, this, 5);
    this.historyViewModelProvider = new SwitchingProvider2(singletonC, this, 6);
    this.homeViewModelProvider = new SwitchingProvider2(singletonC, this, 7);
    this.hostViewModelProvider = new SwitchingProvider2(singletonC, this, 8);
    this.loginViewModelProvider = new SwitchingProvider2(singletonC, this, 9);
    this.manageProfileViewModelProvider = new SwitchingProvider2(singletonC, this, 10);
    this.movieDetailViewModelProvider = new SwitchingProvider2(singletonC, this, 11);
    this.myBoardViewModelProvider = new SwitchingProvider2(singletonC, this, 12);
    this.myListViewModelProvider = new SwitchingProvider2(singletonC, this, 13);
    this.playerViewModelProvider = new SwitchingProvider2(singletonC, this, 14);
    this.profileViewModelProvider = new SwitchingProvider2(singletonC, this, 15);
    this.registerViewModelProvider = new SwitchingProvider2(singletonC, this, 16);
    this.schedulersViewModelProvider = new SwitchingProvider2(singletonC, this, 17);
    this.searchViewModelProvider = new SwitchingProvider2(singletonC, this, 18);
    this.settingsViewModelProvider = new SwitchingProvider2(singletonC, this, 19);
    this.splashViewModelProvider = new SwitchingProvider2(singletonC, this, 20);
    this.trendingViewModelProvider = new SwitchingProvider2(singletonC, this, 21);
    this.tvViewModelProvider = new SwitchingProvider2(singletonC, this, 22);
    this.welcomeViewModelProvider = new SwitchingProvider2(singletonC, this, 23);
  }

  /**
   * Builds a new GetMovieUseCase on each call from the singleton's movie repository and movie
   * mapper; whether those two are shared instances depends on their providers. SwitchingProvider2
   * calls it for the history, home, movie detail, my list and trending view models.
   */
  public static GetMovieUseCase createRepositoryBundle(ActivityRetainedComponent activityRetainedC) {
    ActivityEntryPoint singletonC;
    // The local is assigned inside the first argument; Java evaluates arguments left to right, so
    // it is already set when the second argument reads movieMapperProvider from it.
    return new GetMovieUseCase((MovieRepository) (singletonC = activityRetainedC.singletonC).moviesRepositoryProvider.get(), (MovieMapper) singletonC.movieMapperProvider.get());
  }

  /** Cleared when the activity is finished for good (not on configuration change). */
  public final dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl lifecycle =
      new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Returns the same lifecycle object on every call, so all callers register against one
    // retained lifecycle.
    return lifecycle;
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    // Returns a fresh builder on each call, seeded with the singleton entry point and this
    // component.
    return new ActivityCImpl.Builder(singletonC, this);
  }

  /** The view models of the TV screens by class name, each with the provider that builds it. */
  public java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelMap() {
    // A new HashMap on each call, holding 24 entries with distinct keys; the values are the
    // provider fields themselves, so the map and this component hold the same provider objects.
    java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();
    // Each key is this prefix plus the subpackage and class name, which gives the view model's
    // fully qualified class name; for example, the home provider's key ends in
    // home.TvHomeViewModel.
    String ui = "com.evderen.android.tv.ui.";
    map.put(ui + "update.TVUpdateViewModel", updateViewModelProvider);
    map.put(ui + "change_password.TvChangePasswordViewModel", changePasswordViewModelProvider);
    map.put(ui + "login.code.TvCodeLoginViewModel", codeLoginViewModelProvider);
    map.put(ui + "contact.TvContactViewModel", contactViewModelProvider);
    map.put(ui + "episodeList.TvEpisodeListViewModel", episodeListViewModelProvider);
    map.put(ui + "forgot_password.TvForgotPasswordViewModel", forgotPasswordViewModelProvider);
    map.put(ui + "history.TvHistoryViewModel", historyViewModelProvider);
    map.put(ui + "home.TvHomeViewModel", homeViewModelProvider);
    map.put(ui + "host.TvHostViewModel", hostViewModelProvider);
    map.put(ui + "login.email.TvLoginViewModel", loginViewModelProvider);
    map.put(ui + "manage_profile.TvManageProfileViewModel", manageProfileViewModelProvider);
    map.put(ui + "movie_detail.TvMovieDetailViewModel", movieDetailViewModelProvider);
    map.put(ui + "myboard.TvMyBoardViewModel", myBoardViewModelProvider);
    map.put(ui + "myList.TvMyListViewModel", myListViewModelProvider);
    map.put(ui + "player.TvPlayerViewModel", playerViewModelProvider);
    map.put(ui + "profile.TvProfileViewModel", profileViewModelProvider);
    map.put(ui + "register.TvRegisterViewModel", registerViewModelProvider);
    map.put(ui + "schedulers.TvSchedulersViewModel", schedulersViewModelProvider);
    map.put(ui + "search.TvSearchViewModel", searchViewModelProvider);
    map.put(ui + "settings.TvSettingsViewModel", settingsViewModelProvider);
    map.put(ui + "splash.TvSplashViewModel", splashViewModelProvider);
    map.put(ui + "trending.TvTrendingViewModel", trendingViewModelProvider);
    // The only key with no subpackage: TvViewModel sits directly under the prefix, matching the
    // class that SwitchingProvider2 imports.
    map.put(ui + "TvViewModel", tvViewModelProvider);
    map.put(ui + "welcome.TvWelcomeViewModel", welcomeViewModelProvider);
    return map;
  }
}
