package app.di;

import android.content.Context;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.core.AppSessionStore;
import app.core.AppStartupStore;
import app.core.DeviceInfoSource;
import app.core.LanguageSettings;
import app.core.NotificationSettings;
import app.core.PlayerSettings;
import app.core.ThemeSettings;
import app.core.UpdateChecker;
import app.core.RemoteConfigStore;
import app.common.AuthDataSource;
import app.contact.ContactUsUseCase;
import app.evderen.request.AuthRepository;
import app.evderen.request.SettingsRepository;
import app.mapper.ContactUsMapper;
import app.mapper.LatestVersionMapper;
import app.mapper.UserMapper;
import app.mapper.VersionSettingsMapper;
import app.net.timeout.MapperSettingFetcher;
import app.preference.EncryptedPreference;
import app.repository.AppRepository;
import app.user.CheckLoginUseCase;
import app.user.FirstRunUseCase;
import app.user.UserListUseCase;
import com.squareup.moshi.Moshi;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The application's singleton component, as Hilt generates it: one scoped provider per binding,
 * each built through SwitchingProvider, and the builder of the activity-retained component.
 */
public final class ActivityEntryPoint implements GeneratedComponent, PrequestHolder,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** The application context the graph is built on. */
    public static final class ApplicationContextModule {
        public final Context a;

        public ApplicationContextModule(Context context) {
            this.a = context;
        }
    }

    public final ApplicationContextModule applicationContextModule;

    // Bindings that SwitchingProvider builds, by its ids.
    public final Provider encryptedPreferenceProvider;
    public final Provider encryptedSharedPreferencesProvider;
    public final Provider moshiProvider;
    public final Provider mediaSaverProvider;
    public final Provider accountRepositoryProvider;
    public final Provider apiServiceProvider;
    public final Provider retrofitProvider;
    public final Provider okHttpClientProvider;
    public final Provider coroutineScopeProvider;
    public final Provider loginMapperProvider;
    public final Provider appRepositoryProvider;
    public final Provider contactUsMapperProvider;
    public final Provider getEpisodesUseCaseProvider;
    public final Provider animeRepositoryProvider;
    public final Provider historyDaoProvider;
    public final Provider appDatabaseProvider;
    public final Provider episodeListMapperProvider;
    public final Provider movieDetailMapperProvider;
    public final Provider getHistoryUseCaseProvider;
    public final Provider movieMapperProvider;
    public final Provider genreMapperProvider;
    public final Provider getHomeUseCaseProvider;
    public final Provider homeMapperProvider;
    public final Provider filterMapperProvider;
    public final Provider continueWatchRowMapperProvider;
    public final Provider getContinueWatchingUseCaseProvider;
    public final Provider getVotesUseCaseProvider;
    public final Provider voteMapperProvider;
    public final Provider getRecommendationsUseCaseProvider;
    public final Provider getEpisodeDetailUseCaseProvider;
    public final Provider episodeDetailMapperProvider;
    public final Provider subtitleMapperProvider;
    public final Provider avatarMapperProvider;
    public final Provider getReleaseCalendarUseCaseProvider;
    public final Provider releaseCalendarMapperProvider;
    public final Provider searchMoviesUseCaseProvider;
    public final Provider userMapperProvider;
    public final Provider versionSettingsMapperProvider;
    public final Provider latestVersionMapperProvider;
    public final Provider firstRunUseCaseProvider;

    // Application-wide stores that TvApp receives at start.
    public final Provider appStartupStoreProvider;
    public final Provider remoteConfigStoreProvider;
    public final Provider appSessionStoreProvider;

    // Bindings the view models of SwitchingProvider2 take that SwitchingProvider does not build.
    public Provider avatarRepositoryProvider;
    public Provider changePasswordUseCaseProvider;
    public Provider checkLoginUseCaseProvider;
    public Provider codeLoginUseCaseProvider;
    public Provider contactRepositoryProvider;
    public Provider continueWatchUseCaseProvider;
    public Provider deviceInfoSourceProvider;
    public Provider episodeProgressUseCaseProvider;
    public Provider forgotPasswordUseCaseProvider;
    public Provider getMovieDetailUseCaseProvider;
    public Provider getPlayerSourceUseCaseProvider;
    public Provider getSchedulesUseCaseProvider;
    public Provider getTrendingUseCaseProvider;
    public Provider getWatchListUseCaseProvider;
    public Provider historyActionUseCaseProvider;
    public Provider languageSettingsProvider;
    public Provider localUserUseCaseProvider;
    public Provider loginUseCaseProvider;
    public Provider logoutUseCaseProvider;
    public Provider manageProfileUseCaseProvider;
    public Provider moviesRepositoryProvider;
    public Provider notificationSettingsProvider;
    public Provider playerProgressUseCaseProvider;
    public Provider playerSettingsProvider;
    public Provider registerUseCaseProvider;
    public Provider remoteSettingsProvider;
    public Provider searchHistoryUseCaseProvider;
    public Provider themeSettingsProvider;
    public Provider updateCheckerProvider;
    public Provider updateWatchListUseCaseProvider;
    public Provider userUpdateUseCaseProvider;
    public Provider voteMovieUseCaseProvider;

    public ActivityEntryPoint(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.moshiProvider = DoubleCheck.provider((Provider) () -> new Moshi.Builder().build());
        // The preferences, the account and settings repositories and the splash's use cases are
        // built here while SwitchingProvider waits on the data layer: the preferences are a plain
        // app-private SharedPreferences file, and the repositories reach the bridges (no MovieApi).
        this.encryptedPreferenceProvider = DoubleCheck.provider((Provider) () -> new EncryptedPreference(
                applicationContextModule.a.getSharedPreferences("evderen_prefs", Context.MODE_PRIVATE),
                (Moshi) moshiProvider.get()));
        this.encryptedSharedPreferencesProvider = scoped(2);
        // As SwitchingProvider's binding 6 builds it, until SwitchingProvider compiles.
        this.mediaSaverProvider = DoubleCheck.provider((Provider) () -> new app.download.MediaSaver(applicationContextModule.a));
        this.accountRepositoryProvider = DoubleCheck.provider((Provider) () -> new AuthRepository(null,
                (EncryptedPreference) encryptedPreferenceProvider.get(),
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()))));
        this.apiServiceProvider = scoped(9);
        this.retrofitProvider = scoped(10);
        this.okHttpClientProvider = scoped(11);
        this.coroutineScopeProvider = scoped(12);
        this.loginMapperProvider = scoped(14);
        this.appRepositoryProvider = DoubleCheck.provider((Provider) () -> new SettingsRepository(
                (Moshi) moshiProvider.get(), null, (EncryptedPreference) encryptedPreferenceProvider.get()));
        this.contactUsMapperProvider = scoped(17);
        this.getEpisodesUseCaseProvider = scoped(18);
        this.animeRepositoryProvider = scoped(19);
        this.historyDaoProvider = scoped(20);
        this.appDatabaseProvider = scoped(21);
        this.episodeListMapperProvider = scoped(22);
        this.movieDetailMapperProvider = scoped(26);
        this.getHistoryUseCaseProvider = scoped(27);
        this.movieMapperProvider = scoped(28);
        this.genreMapperProvider = scoped(29);
        this.getHomeUseCaseProvider = scoped(30);
        this.homeMapperProvider = scoped(31);
        this.filterMapperProvider = scoped(32);
        this.continueWatchRowMapperProvider = scoped(33);
        this.getContinueWatchingUseCaseProvider = scoped(34);
        this.getVotesUseCaseProvider = scoped(42);
        this.voteMapperProvider = scoped(43);
        this.getRecommendationsUseCaseProvider = scoped(45);
        this.getEpisodeDetailUseCaseProvider = scoped(46);
        this.episodeDetailMapperProvider = scoped(47);
        this.subtitleMapperProvider = scoped(48);
        this.avatarMapperProvider = scoped(54);
        this.getReleaseCalendarUseCaseProvider = scoped(58);
        this.releaseCalendarMapperProvider = scoped(59);
        this.searchMoviesUseCaseProvider = scoped(60);
        this.userMapperProvider = scoped(64);
        this.versionSettingsMapperProvider = scoped(66);
        this.latestVersionMapperProvider = scoped(67);
        this.firstRunUseCaseProvider = DoubleCheck.provider((Provider) () ->
                new FirstRunUseCase((AuthDataSource) accountRepositoryProvider.get()));
        this.checkLoginUseCaseProvider = DoubleCheck.provider((Provider) () ->
                new CheckLoginUseCase((AuthDataSource) accountRepositoryProvider.get()));
        this.localUserUseCaseProvider = DoubleCheck.provider((Provider) () ->
                new UserListUseCase((AuthDataSource) accountRepositoryProvider.get(), new UserMapper()));
        this.remoteSettingsProvider = DoubleCheck.provider((Provider) () -> new MapperSettingFetcher(
                (AppRepository) appRepositoryProvider.get(), new VersionSettingsMapper(new LatestVersionMapper())));
        this.contactRepositoryProvider = DoubleCheck.provider((Provider) () -> new ContactUsUseCase(
                (AppRepository) appRepositoryProvider.get(), new ContactUsMapper()));
        this.appStartupStoreProvider = DoubleCheck.provider((Provider) AppStartupStore::new);
        this.remoteConfigStoreProvider = DoubleCheck.provider((Provider) RemoteConfigStore::new);
        this.appSessionStoreProvider = DoubleCheck.provider((Provider) AppSessionStore::new);
        this.deviceInfoSourceProvider = DoubleCheck.provider((Provider) DeviceInfoSource::new);
        this.languageSettingsProvider = DoubleCheck.provider((Provider) LanguageSettings::new);
        this.notificationSettingsProvider = DoubleCheck.provider((Provider) NotificationSettings::new);
        this.playerSettingsProvider = DoubleCheck.provider((Provider) PlayerSettings::new);
        this.themeSettingsProvider = DoubleCheck.provider((Provider) ThemeSettings::new);
        this.updateCheckerProvider = DoubleCheck.provider((Provider) UpdateChecker::new);
    }

    private Provider scoped(int id) {
        return DoubleCheck.provider((Provider) () -> switchingProvider(id).get());
    }

    /**
     * SwitchingProvider (app/di/SwitchingProvider.kt) still waits on the data layer's classes; it
     * is found by name so that the rest of the graph starts without it. A binding asked for before
     * it compiles fails here, naming its id.
     */
    private Provider switchingProvider(int id) {
        try {
            return (Provider) Class.forName("app.di.SwitchingProvider")
                    .getConstructor(ActivityEntryPoint.class, int.class).newInstance(this, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("binding " + id + " is not built yet", e);
        }
    }

    /** No flag is bound to disable Hilt's fragment getContext() fix, so the fix stays on. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ComponentBuilder(this);
    }
}
