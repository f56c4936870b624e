/*
 * Builds one TV screen view model per get() call, chosen by the index the provider was created
 * with. Each instance keeps the singleton entry point, whose provider fields supply most
 * dependencies, and the retained component, which createRepositoryBundle uses to assemble a
 * GetMovieUseCase. get() switches on the index, fetches or constructs the dependencies that case
 * needs, and returns a new view model each time. ActivityRetainedComponent creates one provider
 * for each index from 0 to 23, and any other index throws. Some dependencies are built inline
 * around the movie repository and mapper, so the number of repository objects a screen sees
 * depends on that provider's scope.
 */
package app.di;

import android.app.Application;

import com.evderen.android.tv.ui.TvViewModel;
import com.evderen.android.tv.ui.settings.TvSettingsViewModel;
import com.evderen.android.tv.ui.welcome.TvWelcomeViewModel;
import app.core.DeviceInfoSource;
import app.core.LanguageSettings;
import app.core.NotificationSettings;
import app.core.PlayerSettings;
import app.core.RemoteConfigStore;
import app.core.ThemeSettings;
import app.core.UpdateChecker;
import com.evderen.android.tv.ui.splash.TvSplashViewModel;
import app.contact.ContactUsUseCase;
import app.net.timeout.MapperSettingFetcher;
import app.user.CheckLoginUseCase;
import app.user.FirstRunUseCase;
import app.user.UserListUseCase;
import com.evderen.android.tv.ui.contact.TvContactViewModel;
import com.evderen.android.tv.ui.myboard.TvMyBoardViewModel;
import com.evderen.android.tv.ui.history.TvHistoryViewModel;
import com.evderen.android.tv.ui.myList.TvMyListViewModel;
import app.mapper.HistoryMapper;
import app.movie.usecase.ClearMovieCacheUseCase;
import app.movie.usecase.GetHistoryUseCase;
import app.movie.usecase.GetMoviesByGenreUseCase;
import com.evderen.android.tv.ui.episodeList.TvEpisodeListViewModel;
import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel;
import account.CheckLoginUserCase;
import account.RemoveContinueWatchUseCase;
import app.evderen.request.AuthRepository;
import app.evderen.request.EvderenRepository;
import app.mapper.MovieMapper;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.GetMoviesByIdsUseCase;
import app.movie.usecase.GetVotesUseCase;
import usecase.AddToHistoryUseCase;
import usecase.AddToWatchListUseCase;
import usecase.GetLocalWatchListUseCase;
import usecase.RemoveFromWatchListUseCase;
import app.movie.usecase.GetMoviesUseCase;
import app.movie.usecase.GetReleaseCalendarUseCase;
import app.movie.usecase.SearchMoviesUseCase;
import app.movie.usecase.SearchMoviesUseCase2;
import app.repository.MovieRepository;
import com.evderen.android.tv.ui.schedulers.TvSchedulersViewModel;
import com.evderen.android.tv.ui.search.TvSearchViewModel;
import com.evderen.android.tv.ui.trending.TvTrendingViewModel;
import com.evderen.android.tv.ui.change_password.TvChangePasswordViewModel;
import com.evderen.android.tv.ui.forgot_password.TvForgotPasswordViewModel;
import com.evderen.android.tv.ui.login.code.TvCodeLoginViewModel;
import com.evderen.android.tv.ui.login.email.TvLoginViewModel;
import com.evderen.android.tv.ui.register.TvRegisterViewModel;
import app.user.UserCredentialsUseCase;
import app.user.UserDetailUseCase;
import app.user.UserFetchUseCase;
import app.user.UserSearchUseCase;
import app.user.UserUpdateUseCase;
import app.user.UserRefreshUseCase;
import app.user.UserDeleteUseCase;
import app.net.timeout.AvatarSettingFetcher;
import user.GetLocalUserUseCase;
import com.evderen.android.tv.ui.manage_profile.TvManageProfileViewModel;
import com.evderen.android.tv.ui.profile.TvProfileViewModel;
import com.evderen.android.tv.ui.host.TvHostViewModel;
import com.evderen.android.tv.ui.player.TvPlayerViewModel;
import app.mapper.EpisodeDetailMapper;
import app.mapper.SubtitleMapper;
import app.movie.usecase.GetEpisodeDetailUseCase;
import app.movie.usecase.GetNowPlayingUseCase;
import app.movie.usecase.PlayerPreferenceStore;
import app.nativeconfig.NativeConfig;
import app.preference.EncryptedPreference;
import app.user.ContinueWatchUseCase;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import com.evderen.android.tv.ui.home.TvHomeViewModel;
import app.movie.usecase.GetHomeUseCase;
import app.movie.usecase.GetContinueWatchingUseCase;
import com.evderen.android.tv.ui.host.TvHostViewModel;
import com.evderen.android.tv.ui.update.TVUpdateViewModel;
import app.download.MediaSaver;
/* The first commit's imports: several name use cases that no file holds under that name (the cases use
   the classes imported above, which hold them under other names).
import com.evderen.android.tv.ui.TvViewModel;
import com.evderen.android.tv.ui.change_password.TvChangePasswordViewModel;
import com.evderen.android.tv.ui.contact.TvContactViewModel;
import com.evderen.android.tv.ui.episodeList.TvEpisodeListViewModel;
import com.evderen.android.tv.ui.forgot_password.TvForgotPasswordViewModel;
import com.evderen.android.tv.ui.history.TvHistoryViewModel;
import com.evderen.android.tv.ui.home.TvHomeViewModel;
import com.evderen.android.tv.ui.host.TvHostViewModel;
import com.evderen.android.tv.ui.update.TVUpdateViewModel;
import app.download.MediaSaver;
import com.evderen.android.tv.ui.login.code.TvCodeLoginViewModel;
import com.evderen.android.tv.ui.login.email.TvLoginViewModel;
import com.evderen.android.tv.ui.manage_profile.TvManageProfileViewModel;
import com.evderen.android.tv.ui.movie_detail.TvMovieDetailViewModel;
import com.evderen.android.tv.ui.myList.TvMyListViewModel;
import com.evderen.android.tv.ui.myboard.TvMyBoardViewModel;
import com.evderen.android.tv.ui.player.TvPlayerViewModel;
import com.evderen.android.tv.ui.profile.TvProfileViewModel;
import com.evderen.android.tv.ui.register.TvRegisterViewModel;
import com.evderen.android.tv.ui.schedulers.TvSchedulersViewModel;
import com.evderen.android.tv.ui.search.TvSearchViewModel;
import com.evderen.android.tv.ui.settings.TvSettingsViewModel;
import com.evderen.android.tv.ui.splash.TvSplashViewModel;
import com.evderen.android.tv.ui.trending.TvTrendingViewModel;
import com.evderen.android.tv.ui.update.TVUpdateViewModel;
import com.evderen.android.tv.ui.welcome.TvWelcomeViewModel;

import app.contact.ContactRepository;
import app.core.AvatarRepository;
import app.core.DeviceInfoSource;
import app.core.LanguageSettings;
import app.core.NotificationSettings;
import app.core.PlayerSettings;
import app.core.RemoteConfigStore;
import app.core.RemoteSettings;
import app.core.ThemeSettings;
import app.core.UpdateChecker;
import app.download.MediaSaver;
import app.movie.usecase.EpisodeProgressUseCase;
import app.movie.usecase.GetContinueWatchingUseCase;
import app.movie.usecase.GetEpisodeDetailUseCase;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetHistoryUseCase;
import app.movie.usecase.GetHomeUseCase;
import app.movie.usecase.GetMovieDetailUseCase;
import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.GetPlayerSourceUseCase;
import app.movie.usecase.GetRecommendationsUseCase;
import app.movie.usecase.GetReleaseCalendarUseCase;
import app.movie.usecase.GetSchedulesUseCase;
import app.movie.usecase.GetTrendingUseCase;
import app.movie.usecase.GetVotesUseCase;
import app.movie.usecase.GetWatchListUseCase;
import app.movie.usecase.HistoryActionUseCase;
import app.movie.usecase.PlayerProgressUseCase;
import app.movie.usecase.SearchHistoryUseCase;
import app.movie.usecase.SearchMoviesUseCase;
import app.movie.usecase.UpdateWatchListUseCase;
import app.user.ChangePasswordUseCase;
import app.user.CheckLoginUseCase;
import app.user.CodeLoginUseCase;
import app.user.ContinueWatchUseCase;
import app.user.FirstRunUseCase;
import app.user.ForgotPasswordUseCase;
import app.user.LocalUserUseCase;
import app.user.LoginUseCase;
import app.user.LogoutUseCase;
import app.user.ManageProfileUseCase;
import app.user.RegisterUseCase;
import app.user.UserUpdateUseCase;
import app.user.VoteMovieUseCase;
*/

public final class SwitchingProvider2 implements dagger.internal.Provider {
  /**
   * Entry point whose provider fields supply most of the dependencies that get() fetches.
   */
  public final ActivityEntryPoint singletonC;

  /**
   * Retained component passed to createRepositoryBundle by the cases that need a GetMovieUseCase.
   */
  public final ActivityRetainedComponent activityRetainedC;

  /**
   * Selects the view model that get() builds; ActivityRetainedComponent assigns 0 to 23, and any
   * other value makes get() throw.
   */
  public final int id;

  /**
   * Stores the three values without building anything; the view model is only created when get()
   * is called.
   */
  public SwitchingProvider2(ActivityEntryPoint singletonC,
      ActivityRetainedComponent activityRetainedC, int id) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
    this.id = id;
  }

  // Creates the view model that belongs to this provider's index.
  @Override
  public final Object get() {
    ActivityRetainedComponent activityRetainedC = this.activityRetainedC;
    ActivityEntryPoint singletonC = this.singletonC;
    int id = this.id;
    // Each provider result is cast to the type the view model's constructor expects, so a provider
    // bound to another type fails here with a ClassCastException. Arguments are positional and
    // must follow the constructor's parameter order.
    switch (id) {
      case 0: {
        // Contexts.getApplication resolves the Application, and checkNotNullFromProvides throws a
        // NullPointerException if that result is null, so the view model never receives a null
        // application. Cases 14 and 22 repeat this step.
        Application application = dagger.hilt.android.internal.Contexts.getApplication(singletonC.applicationContextModule.a);
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        MediaSaver mediaSaver = (MediaSaver) singletonC.mediaSaverProvider.get();
        return new TVUpdateViewModel(application, mediaSaver);
      }

      // Cases 1, 2, 3, 5, 8, 9, 10, 12 and 16 each pass a single dependency taken straight from
      // one singleton provider.
      case 1: {
        UserCredentialsUseCase changePasswordUseCase = (UserCredentialsUseCase) singletonC.changePasswordUseCaseProvider.get();
        return new TvChangePasswordViewModel(changePasswordUseCase);
      }

      case 2: {
        UserDetailUseCase codeLoginUseCase = (UserDetailUseCase) singletonC.codeLoginUseCaseProvider.get();
        return new TvCodeLoginViewModel(codeLoginUseCase);
      }

      case 3: {
        ContactUsUseCase contactRepository = (ContactUsUseCase) singletonC.contactRepositoryProvider.get();
        return new TvContactViewModel(contactRepository);
      }

      case 4: {
        GetEpisodesUseCase getEpisodesUseCase = (GetEpisodesUseCase) singletonC.getEpisodesUseCaseProvider.get();
        // The repository fetched here feeds AddToHistoryUseCase, which is created new on each call
        // around it.
        EvderenRepository repository = (EvderenRepository) singletonC.moviesRepositoryProvider.get();
        return new TvEpisodeListViewModel(getEpisodesUseCase, new AddToHistoryUseCase(repository));
      }

      case 5: {
        UserFetchUseCase forgotPasswordUseCase = (UserFetchUseCase) singletonC.forgotPasswordUseCaseProvider.get();
        return new TvForgotPasswordViewModel(forgotPasswordUseCase);
      }

      case 6: {
        // moviesRepositoryProvider.get() runs three times for this screen, twice here and once
        // inside createRepositoryBundle; the three results are one object only if that provider
        // returns a shared instance.
        GetHistoryUseCase getHistoryUseCase = new GetHistoryUseCase((MovieRepository) singletonC.moviesRepositoryProvider.get(), new HistoryMapper());
        ClearMovieCacheUseCase historyActionUseCase = new ClearMovieCacheUseCase((MovieRepository) singletonC.moviesRepositoryProvider.get());
        GetMovieUseCase getMovieUseCase = ActivityRetainedComponent.createRepositoryBundle(activityRetainedC);
        return new TvHistoryViewModel(getHistoryUseCase, historyActionUseCase, getMovieUseCase);
      }

      case 7: {
        // The home screen combines four dependencies: three from singleton providers and a
        // GetMovieUseCase built new by createRepositoryBundle.
        GetHomeUseCase getHomeUseCase = (GetHomeUseCase) singletonC.getHomeUseCaseProvider.get();
        GetMovieUseCase getMovieUseCase = ActivityRetainedComponent.createRepositoryBundle(activityRetainedC);
        GetContinueWatchingUseCase getContinueWatchingUseCase = (GetContinueWatchingUseCase) singletonC.getContinueWatchingUseCaseProvider.get();
        CheckLoginUseCase checkLoginUseCase = (CheckLoginUseCase) singletonC.checkLoginUseCaseProvider.get();
        return new TvHomeViewModel(getHomeUseCase, getMovieUseCase, getContinueWatchingUseCase, checkLoginUseCase);
      }

      case 8: {
        UserListUseCase localUserUseCase = (UserListUseCase) singletonC.localUserUseCaseProvider.get();
        return new TvHostViewModel(localUserUseCase);
      }

      case 9: {
        UserSearchUseCase loginUseCase = (UserSearchUseCase) singletonC.loginUseCaseProvider.get();
        return new TvLoginViewModel(loginUseCase);
      }

      case 10: {
        // The manage profile screen takes its use case from logoutUseCaseProvider, cast to
        // UserRefreshUseCase.
        UserRefreshUseCase manageProfileUseCase = (UserRefreshUseCase) singletonC.logoutUseCaseProvider.get();
        return new TvManageProfileViewModel(manageProfileUseCase);
      }

      case 11: {
        GetMovieUseCase getMovieUseCase = ActivityRetainedComponent.createRepositoryBundle(activityRetainedC);
        // One repository object, fetched here, is shared by the related-titles use case, both
        // watch list use cases and the add-to-history use case; createRepositoryBundle fetches its
        // own.
        EvderenRepository repository = (EvderenRepository) singletonC.moviesRepositoryProvider.get();
        GetMoviesByIdsUseCase relatedUseCase = new GetMoviesByIdsUseCase(repository, (MovieMapper) singletonC.movieMapperProvider.get());
        GetVotesUseCase getVotesUseCase = (GetVotesUseCase) singletonC.getVotesUseCaseProvider.get();
        GetEpisodesUseCase getEpisodesUseCase = (GetEpisodesUseCase) singletonC.getEpisodesUseCaseProvider.get();
        // Built here around the account repository taken from accountRepositoryProvider.
        CheckLoginUserCase checkLoginUserCase = new CheckLoginUserCase((AuthRepository) singletonC.accountRepositoryProvider.get());
        // Ten arguments in constructor order; GetLocalWatchListUseCase and
        // RemoveContinueWatchUseCase take no arguments and are created new on each call.
        return new TvMovieDetailViewModel(getMovieUseCase, relatedUseCase, new GetLocalWatchListUseCase(), new RemoveFromWatchListUseCase(repository),
            new AddToWatchListUseCase(repository), getVotesUseCase, getEpisodesUseCase, new RemoveContinueWatchUseCase(),
            new AddToHistoryUseCase(repository), checkLoginUserCase);
      }

      case 12: {
        CheckLoginUseCase checkLoginUseCase = (CheckLoginUseCase) singletonC.checkLoginUseCaseProvider.get();
        return new TvMyBoardViewModel(checkLoginUseCase);
      }

      case 13: {
        // The my list screen's first dependency is a GetMoviesByGenreUseCase built from the
        // repository and mapper, paired with a GetMovieUseCase from createRepositoryBundle.
        GetMoviesByGenreUseCase getWatchListUseCase = new GetMoviesByGenreUseCase((MovieRepository) singletonC.moviesRepositoryProvider.get(), (MovieMapper) singletonC.movieMapperProvider.get());
        GetMovieUseCase getMovieUseCase = ActivityRetainedComponent.createRepositoryBundle(activityRetainedC);
        return new TvMyListViewModel(getWatchListUseCase, getMovieUseCase);
      }

      case 14: {
        GetEpisodesUseCase getEpisodesUseCase = (GetEpisodesUseCase) singletonC.getEpisodesUseCaseProvider.get();
        // The repository fetched here backs both GetEpisodeDetailUseCase and GetNowPlayingUseCase.
        EvderenRepository repository = (EvderenRepository) singletonC.moviesRepositoryProvider.get();
        // Both the episode detail mapper and the SubtitleMapper it wraps are created new for each
        // player view model.
        GetEpisodeDetailUseCase getEpisodeDetailUseCase = new GetEpisodeDetailUseCase(repository, new EpisodeDetailMapper(new SubtitleMapper()));
        ContinueWatchUseCase continueWatchUseCase = new ContinueWatchUseCase();
        // The player preference store wraps the value from encryptedPreferenceProvider, and a new
        // store is created per call.
        PlayerPreferenceStore playerPreferenceStore = new PlayerPreferenceStore((EncryptedPreference) singletonC.encryptedPreferenceProvider.get());
        Application application = dagger.hilt.android.internal.Contexts.getApplication(singletonC.applicationContextModule.a);
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        // NativeConfig.INSTANCE is a static field, so every player view model built here receives
        // that same object.
        return new TvPlayerViewModel(getEpisodesUseCase, getEpisodeDetailUseCase, continueWatchUseCase, playerPreferenceStore, application, new GetNowPlayingUseCase(repository), NativeConfig.INSTANCE);
      }

      case 15: {
        // The profile screen takes three dependencies, each cast from a singleton provider:
        // avatarRepositoryProvider, userUpdateUseCaseProvider and manageProfileUseCaseProvider.
        AvatarSettingFetcher avatarRepository = (AvatarSettingFetcher) singletonC.avatarRepositoryProvider.get();
        GetLocalUserUseCase userUpdateUseCase = (GetLocalUserUseCase) singletonC.userUpdateUseCaseProvider.get();
        UserDeleteUseCase updateAvatarUseCase = (UserDeleteUseCase) singletonC.manageProfileUseCaseProvider.get();
        return new TvProfileViewModel(avatarRepository, userUpdateUseCase, updateAvatarUseCase);
      }

      case 16: {
        UserUpdateUseCase registerUseCase = (UserUpdateUseCase) singletonC.registerUseCaseProvider.get();
        return new TvRegisterViewModel(registerUseCase);
      }

      case 17: {
        GetReleaseCalendarUseCase getReleaseCalendarUseCase = (GetReleaseCalendarUseCase) singletonC.getReleaseCalendarUseCaseProvider.get();
        // The schedule screen pairs the release calendar use case with a GetLocalWatchListUseCase
        // created new per call.
        return new TvSchedulersViewModel(getReleaseCalendarUseCase, new GetLocalWatchListUseCase());
      }

      case 18: {
        SearchMoviesUseCase searchMoviesUseCase = (SearchMoviesUseCase) singletonC.searchMoviesUseCaseProvider.get();
        // The search screen's second use case is built here from the repository and mapper rather
        // than taken from a provider.
        GetMoviesUseCase getMoviesUseCase = new GetMoviesUseCase((MovieRepository) singletonC.moviesRepositoryProvider.get(), (MovieMapper) singletonC.movieMapperProvider.get());
        return new TvSearchViewModel(searchMoviesUseCase, getMoviesUseCase);
      }

      case 19:
        // The settings and welcome view models, cases 19 and 23, take no dependencies.
        return new TvSettingsViewModel();

      case 20: {
        // Dependencies are fetched in a different order from the constructor's parameters:
        // firstRunUseCase is fetched third but passed first, so only the argument list fixes the
        // order the view model sees.
        CheckLoginUseCase checkLoginUseCase = (CheckLoginUseCase) singletonC.checkLoginUseCaseProvider.get();
        UserListUseCase localUserUseCase = (UserListUseCase) singletonC.localUserUseCaseProvider.get();
        FirstRunUseCase firstRunUseCase = (FirstRunUseCase) singletonC.firstRunUseCaseProvider.get();
        MapperSettingFetcher remoteSettings = (MapperSettingFetcher) singletonC.remoteSettingsProvider.get();
        ContactUsUseCase contactRepository = (ContactUsUseCase) singletonC.contactRepositoryProvider.get();
        return new TvSplashViewModel(firstRunUseCase, checkLoginUseCase, localUserUseCase, remoteSettings, contactRepository);
      }

      case 21: {
        // The trending screen's list use case is a SearchMoviesUseCase2 built from the repository
        // and mapper, paired with a GetMovieUseCase from createRepositoryBundle.
        SearchMoviesUseCase2 getListUseCase = new SearchMoviesUseCase2((MovieRepository) singletonC.moviesRepositoryProvider.get(), (MovieMapper) singletonC.movieMapperProvider.get());
        GetMovieUseCase getMovieUseCase = ActivityRetainedComponent.createRepositoryBundle(activityRetainedC);
        return new TvTrendingViewModel(getListUseCase, getMovieUseCase);
      }

      case 22: {
        // The top-level TV view model needs the Application plus seven singleton-provided settings
        // and services, all passed in the order fetched.
        Application application = dagger.hilt.android.internal.Contexts.getApplication(singletonC.applicationContextModule.a);
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        UpdateChecker updateChecker = (UpdateChecker) singletonC.updateCheckerProvider.get();
        DeviceInfoSource deviceInfoSource = (DeviceInfoSource) singletonC.deviceInfoSourceProvider.get();
        PlayerSettings playerSettings = (PlayerSettings) singletonC.playerSettingsProvider.get();
        RemoteConfigStore remoteConfigStore = (RemoteConfigStore) singletonC.remoteConfigStoreProvider.get();
        ThemeSettings themeSettings = (ThemeSettings) singletonC.themeSettingsProvider.get();
        LanguageSettings languageSettings = (LanguageSettings) singletonC.languageSettingsProvider.get();
        NotificationSettings notificationSettings = (NotificationSettings) singletonC.notificationSettingsProvider.get();
        return new TvViewModel(application, updateChecker, deviceInfoSource, playerSettings, remoteConfigStore, themeSettings, languageSettings, notificationSettings);
      }

      case 23:
        return new TvWelcomeViewModel();

      // Any index outside 0 to 23 ends here; AssertionError(int) uses the index as its message, so
      // a provider built with 24 throws an AssertionError with message 24.
      default: throw new AssertionError(id);
    }
  }
}
