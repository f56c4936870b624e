/*
 * Builds the application's dependency graph in the constructor as a set of lazily created
 * singletons. Each field is a DoubleCheck provider: nothing is created until its first get, and
 * later gets return the same instance. Some bindings are written out here as lambdas and the
 * others go to SwitchingProvider by numeric id through scoped. The lambdas read other provider
 * fields when they run, not when they are made, so the order of assignment does not matter, but no
 * get may be called before the constructor has finished. retainedComponentBuilder starts the
 * per-activity chain below this component.
 */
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
import app.evderen.request.EvderenRepository;
import app.evderen.request.SettingsRepository;
import app.mapper.ContactUsMapper;
import app.mapper.GenreMapper;
import app.mapper.LatestVersionMapper;
import app.mapper.MovieMapper;
import app.mapper.ReleaseCalendarMapper;
import app.movie.usecase.GetReleaseCalendarUseCase;
import app.movie.usecase.SearchMoviesUseCase;
import app.mapper.UserMapper;
import app.mapper.LoginMapper;
import app.mapper.VersionSettingsMapper;
import app.net.timeout.MapperSettingFetcher;
import app.preference.EncryptedPreference;
import app.repository.AppRepository;
import app.repository.MovieRepository;
import app.user.CheckLoginUseCase;
import app.user.FirstRunUseCase;
import app.user.UserListUseCase;
import com.squareup.moshi.Moshi;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.TransactionExecutor;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import app.mapper.EpisodeListMapper;
import app.mapper.VoteMapper;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetVotesUseCase;
import com.evderen.data.local.db.AppDatabase;
import com.evderen.data.local.db.AppDatabase_Impl;
import dao.AppPreferences;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import app.user.UserDetailUseCase;

/**
 * The application's singleton component, as Hilt generates it: one scoped provider per binding,
 * each built through SwitchingProvider, and the builder of the activity-retained component.
 */
public final class ActivityEntryPoint implements GeneratedComponent, PrequestHolder,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** The application context the graph is built on. */
    public static final class ApplicationContextModule {
        /**
         * Every lambda that needs a context, such as the preferences file and the database, reads
         * it from here after construction.
         */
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
    /**
     * One RemoteConfigStore for the whole app; its update replaces the entire map, so a reader
     * sees either the old set or the new one.
     */
    public final Provider remoteConfigStoreProvider;
    public final Provider appSessionStoreProvider;

    // Bindings the view models of SwitchingProvider2 take that SwitchingProvider does not build.
    public Provider avatarRepositoryProvider;
    /**
     * Unlike the fields above these are not final, so they could be reassigned after construction;
     * each is still set once in the constructor.
     */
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

    /**
     * Assigns every provider without creating any instance; the graph holds no objects until the
     * first get.
     */
    public ActivityEntryPoint(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // DoubleCheck builds the Moshi on the first get under a lock and returns that one instance
        // afterwards, so every binding that reads moshiProvider shares it.
        this.moshiProvider = DoubleCheck.provider((Provider) () -> new Moshi.Builder().build());
        // The preferences are a plain app-private SharedPreferences file (SwitchingProvider's
        // id 2 needs the AndroidKeyStore, which the host does not have).
        this.encryptedPreferenceProvider = DoubleCheck.provider((Provider) () -> new EncryptedPreference(
                applicationContextModule.a.getSharedPreferences("evderen_prefs", Context.MODE_PRIVATE),
                (Moshi) moshiProvider.get()));
        // scoped(2) does not call SwitchingProvider now; id 2 runs only if something calls get on
        // this provider.
        this.encryptedSharedPreferencesProvider = scoped(2);
        this.mediaSaverProvider = scoped(6);
        this.accountRepositoryProvider = scoped(8);
        this.apiServiceProvider = scoped(9);
        this.retrofitProvider = scoped(10);
        this.okHttpClientProvider = scoped(11);
        this.coroutineScopeProvider = scoped(12);
        this.loginMapperProvider = scoped(14);
        // Without MovieApi (SwitchingProvider's id 16 gives it one), so the splash learns of a newer
        // version from UpdateChecker alone.
        this.appRepositoryProvider = DoubleCheck.provider((Provider) () -> new SettingsRepository(
                (Moshi) moshiProvider.get(), null, (EncryptedPreference) encryptedPreferenceProvider.get()));
        this.contactUsMapperProvider = scoped(17);
        this.animeRepositoryProvider = scoped(19);
        // The database is opened lazily on the first get, and historyDaoProvider takes its DAO
        // from that one instance, so every DAO user shares one AppDatabase.
        this.appDatabaseProvider = DoubleCheck.provider((Provider) () -> openDatabase(applicationContextModule.a));
        this.historyDaoProvider = DoubleCheck.provider((Provider) () -> ((AppDatabase) appDatabaseProvider.get()).getHistoryDao());
        this.episodeListMapperProvider = DoubleCheck.provider((Provider) EpisodeListMapper::new);
        // moviesRepositoryProvider is assigned further down; this works because the lambda reads
        // the field when get runs, after the constructor has finished.
        this.getEpisodesUseCaseProvider = DoubleCheck.provider((Provider) () -> new GetEpisodesUseCase(
                (MovieRepository) moviesRepositoryProvider.get(), (EpisodeListMapper) episodeListMapperProvider.get()));
        this.movieDetailMapperProvider = scoped(26);
        this.getHistoryUseCaseProvider = scoped(27);
        // MovieMapper gets a fresh GenreMapper here, so it does not share the instance behind
        // genreMapperProvider (id 29).
        this.movieMapperProvider = DoubleCheck.provider((Provider) () -> new MovieMapper(new GenreMapper()));
        this.genreMapperProvider = scoped(29);
        this.getHomeUseCaseProvider = scoped(30);
        this.homeMapperProvider = scoped(31);
        this.filterMapperProvider = scoped(32);
        this.continueWatchRowMapperProvider = scoped(33);
        this.getContinueWatchingUseCaseProvider = scoped(34);
        this.voteMapperProvider = DoubleCheck.provider((Provider) VoteMapper::new);
        this.getVotesUseCaseProvider = DoubleCheck.provider((Provider) () -> new GetVotesUseCase(
                (MovieRepository) moviesRepositoryProvider.get(), (VoteMapper) voteMapperProvider.get()));
        this.getRecommendationsUseCaseProvider = scoped(45);
        this.getEpisodeDetailUseCaseProvider = scoped(46);
        this.episodeDetailMapperProvider = scoped(47);
        this.subtitleMapperProvider = scoped(48);
        this.avatarMapperProvider = scoped(54);
        // The catalog's use cases reach the bridges through EvderenRepository (no MovieApi); the history rows go to the app database.
        this.moviesRepositoryProvider = DoubleCheck.provider((Provider) () -> new EvderenRepository(null,
                (EncryptedPreference) encryptedPreferenceProvider.get(), (Moshi) moshiProvider.get(), applicationContextModule.a,
                (AppPreferences) historyDaoProvider.get(), CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()))));
        // Shares the singleton MovieMapper, so release-calendar and search results are mapped by
        // the same instance.
        this.releaseCalendarMapperProvider = DoubleCheck.provider((Provider) () -> new ReleaseCalendarMapper((MovieMapper) movieMapperProvider.get()));
        this.getReleaseCalendarUseCaseProvider = DoubleCheck.provider((Provider) () -> new GetReleaseCalendarUseCase(
                (MovieRepository) moviesRepositoryProvider.get(), (ReleaseCalendarMapper) releaseCalendarMapperProvider.get()));
        this.searchMoviesUseCaseProvider = DoubleCheck.provider((Provider) () -> new SearchMoviesUseCase(
                (MovieRepository) moviesRepositoryProvider.get(), (MovieMapper) movieMapperProvider.get()));
        this.userMapperProvider = scoped(64);
        this.versionSettingsMapperProvider = scoped(66);
        this.latestVersionMapperProvider = scoped(67);
        this.firstRunUseCaseProvider = scoped(69);
        // These SwitchingProvider-backed bindings fill the non-final fields; like the others, each
        // caches its first result.
        this.checkLoginUseCaseProvider = scoped(49);
        this.localUserUseCaseProvider = scoped(63);
        this.loginUseCaseProvider = scoped(13);
        this.registerUseCaseProvider = scoped(36);
        this.forgotPasswordUseCaseProvider = scoped(37);
        this.changePasswordUseCaseProvider = scoped(35);
        this.logoutUseCaseProvider = scoped(7);
        this.avatarRepositoryProvider = scoped(53);
        this.userUpdateUseCaseProvider = scoped(57);
        this.manageProfileUseCaseProvider = scoped(44);
        // The field named for code login holds a UserDetailUseCase, built from the account
        // repository (id 8) and the login mapper (id 14).
        this.codeLoginUseCaseProvider = DoubleCheck.provider((Provider) () -> new UserDetailUseCase(
                (AuthDataSource) accountRepositoryProvider.get(), (LoginMapper) loginMapperProvider.get()));
        // The two mappers are made new for this binding, apart from the instances behind
        // versionSettingsMapperProvider (66) and latestVersionMapperProvider (67); the settings
        // come through the same SettingsRepository instance as appRepositoryProvider.
        this.remoteSettingsProvider = DoubleCheck.provider((Provider) () -> new MapperSettingFetcher(
                (AppRepository) appRepositoryProvider.get(), new VersionSettingsMapper(new LatestVersionMapper())));
        this.contactRepositoryProvider = scoped(15);
        // The stores and settings objects carry no state of their own except RemoteConfigStore, so
        // each is created once on first get and shared.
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

    /** The app's Room database file anime_db, as binding 21 of SwitchingProvider builds it (rollback journal). */
    private static AppDatabase openDatabase(Context context) {
        // The same IO thread pool serves as both Room's query executor and its transaction
        // executor.
        Executor io = ArchTaskExecutor.getIOThreadExecutor();
        // The configuration names the file anime_db, registers no migrations and uses the TRUNCATE
        // journal mode; main-thread queries are not allowed, so DAO calls must run off the main
        // thread.
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "anime_db", new FrameworkSQLiteOpenHelperFactory(),
                new RoomDatabase.MigrationContainer(), new ArrayList<>(), false, RoomDatabase.JournalMode.TRUNCATE, io, io, null,
                true, false, new LinkedHashSet<>(), null, null, null, null, new ArrayList<>(), new ArrayList<>());
        // The instance is wired by hand: open helper, callbacks and query executor come from the
        // configuration, and a TransactionExecutor wraps the IO executor so transaction tasks run
        // one at a time.
        AppDatabase_Impl database = new AppDatabase_Impl();
        database.openHelper = database.createOpenHelper(configuration);
        database.callbacks = configuration.callbacks;
        database.queryExecutor = configuration.queryExecutor;
        database.transactionExecutor = new TransactionExecutor(configuration.transactionExecutor);
        return database;
    }

    private Provider scoped(int id) {
        // Example: the first get on scoped(12) makes a SwitchingProvider for id 12 and calls its
        // get; DoubleCheck keeps that result, so later gets return it without calling id 12 again.
        return DoubleCheck.provider((Provider) () -> switchingProvider(id).get());
    }

    private Provider switchingProvider(int id) {
        // Passes this component so the switching provider can read the other bindings here when it
        // builds the instance for the id.
        return new SwitchingProvider<>(this, id);
    }

    /** No flag is bound to disable Hilt's fragment getContext() fix, so the fix stays on. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call gives a new builder holding this component; its build then makes one
        // activity-retained component.
        return new ComponentBuilder(this);
    }
}
