/*
 * Builds the app's objects for dependency injection: each SwitchingProvider carries an id, and its
 * get() runs the one construction branch for that id. A branch pulls its inputs from the provider
 * fields of the ActivityEntryPoint component and casts each input to the expected type. Asking for
 * a use case can therefore pull in a repository, the Retrofit-made ApiService, the OkHttp client,
 * the encrypted preferences and Moshi. get() keeps no cache of its own and builds a new object on
 * each call. The file-level suppression lets the Room database branch reach Room members that are
 * not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import okhttp3.HttpUrl.Companion.toHttpUrl

import android.app.ActivityManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.user.UserCredentialsUseCase as ChangePasswordUseCase
/* waiting until their classes compile:
import app.account.DeleteAccountUseCase
*/
import app.user.UserFetchUseCase as ForgotPasswordUseCase
/* waiting until their classes compile:
import app.account.GetAccessTokenUseCase
*/
import app.user.UserListUseCase as GetUserUseCase
import app.user.CheckLoginUseCase as IsLoggedInUseCase
import app.user.UserSearchUseCase as LoginUseCase
import app.user.UserRefreshUseCase as LogoutUseCase
/* waiting until their classes compile:
import app.account.RefreshTokenUseCase
*/
import app.user.UserUpdateUseCase as RegisterUseCase
import app.user.UserDeleteUseCase as UpdateAvatarUseCase
import user.GetLocalUserUseCase as UpdateProfileUseCase
import app.net.timeout.AvatarSettingFetcher as GetAvatarsUseCase
/* waiting until their classes compile:
import app.account.VerifyEmailUseCase
*/
import app.movie.usecase.ClearMovieCacheUseCase
/* waiting until their classes compile:
import app.anime.DeleteHistoryUseCase
*/
import app.movie.usecase.GetContinueWatchingUseCase
import app.movie.usecase.GetEpisodeDetailUseCase
import app.movie.usecase.GetEpisodesUseCase
import app.movie.usecase.GetHistoryUseCase
import app.movie.usecase.GetHomeUseCase
/* waiting until their classes compile:
import app.anime.GetMovieDetailUseCase
*/
import app.movie.usecase.GetMoviesByGenreUseCase
import app.movie.usecase.GetMoviesByIdsUseCase
import app.movie.usecase.GetMoviesUseCase
import app.movie.usecase.GetNowPlayingUseCase
import app.movie.usecase.GetRecommendationsUseCase
import app.movie.usecase.GetReleaseCalendarUseCase
import app.movie.usecase.GetVotesUseCase
/* waiting until their classes compile:
import app.anime.GetWatchProgressUseCase
import app.anime.GetWatchSettingsUseCase
import app.anime.SaveHistoryUseCase
*/
import app.movie.usecase.SearchMoviesUseCase
import app.config.NetworkFlags
import app.contact.ContactUsUseCase
import app.evderen.request.AuthRepository as AccountRepositoryImpl
import app.evderen.request.EvderenRepository as AnimeRepositoryImpl
import app.evderen.request.SettingsRepository as AppRepositoryImpl
import app.download.MediaSaver
import app.network.api.RequestBodyInterceptor
import dao.AppPreferenceHelper
import dao.AppPreferences as HistoryDao
import app.mapper.AvatarMapper
import app.mapper.ContactUsMapper
import app.mapper.ContinueWatchRowMapper
import app.mapper.EpisodeDetailMapper
import app.mapper.EpisodeListMapper
import app.mapper.FilterMapper
import app.mapper.GenreMapper
import app.mapper.HomeMapper
import app.mapper.LatestVersionMapper
import app.mapper.LoginMapper
import app.mapper.MovieDetailMapper
import app.mapper.MovieMapper
import app.mapper.ReleaseCalendarMapper
import app.mapper.SubtitleMapper
import app.mapper.UserMapper
import app.mapper.VersionSettingsMapper
import app.mapper.VoteMapper
import app.nativeconfig.NativeConfig
import app.preference.EncryptedPreference
import app.network.api.MovieApi as ApiService
import app.network.api.AuthHeaderInterceptor
import app.remote.ConnectivityInterceptor
import app.network.api.RequestBodyInterceptor as RequestInterceptor
import app.network.api.SignatureInterceptor
import app.network.api.AuthSession as TokenAuthenticator
import app.common.AuthDataSource as AccountRepository
import app.repository.MovieRepository as AnimeRepository
import app.repository.AppRepository
/* waiting until their classes compile:
import app.settings.CheckUpdateUseCase
import app.settings.ClearCacheUseCase
import app.user.FirstRunUseCase
import app.settings.GetAppConfigUseCase
import app.settings.GetDeviceInfoUseCase
import app.settings.GetPlayerSettingsUseCase
import app.settings.GetThemeUseCase
import app.settings.SavePlayerSettingsUseCase
import app.settings.SaveThemeUseCase
import app.settings.SendFeedbackUseCase
*/
import app.user.FirstRunUseCase
import com.evderen.data.local.db.AppDatabase
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.BitSet
import java.util.concurrent.TimeUnit

/**
 * One Provider class serves many bindings, and the id given at creation decides which object get()
 * builds. component and id are exposed as Java fields and, being vals, never change after
 * construction.
 */
class SwitchingProvider<T>(
    @JvmField val component: ActivityEntryPoint,
    @JvmField val id: Int
) : dagger.internal.Provider<T> {
    /**
     * Each branch yields a different concrete type, so the result is cast to T without a runtime
     * check. A provider asked for the wrong T fails only later, where its value is used as that
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // The fixed id selects one branch. An id with no branch, such as 0 or 74, reaches else and
        // throws AssertionError carrying the id. Each branch fetches its dependencies from the
        // component in the order written.
        return when (id) {
            /* id 0 waits until its class compiles (its import is commented above)
            0 -> GetPlayerSettingsUseCase(component.encryptedPreferenceProvider.get() as EncryptedPreference)
            */
            1 -> EncryptedPreference(
                component.encryptedSharedPreferencesProvider.get() as android.content.SharedPreferences,
                component.moshiProvider.get() as com.squareup.moshi.Moshi
            )
            // Opens "secret_shared_prefs" encrypted under an Android Keystore master key and
            // allows one recovery attempt. On any exception, the keystore entry and the stored
            // file are wiped and the same creation is retried, so previously saved values are lost
            // but the preferences become usable again.
            2 -> {
                // Dagger's check throws NullPointerException if the value read from
                // applicationContextModule is null, so no branch goes on with a null value.
                val context = component.applicationContextModule.a
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // This alias is also the entry deleted below, so both paths refer to one keystore
                // key. The purpose is encrypt plus decrypt, with AES-256 in GCM mode and no padding.
                // Changing the alias leaves data made under the old key out of reach.
                val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
                try {
                    val masterKeyBuilder = androidx.security.crypto.MasterKey.Builder(context)
                    masterKeyBuilder.setKeyGenParameterSpec(spec)
                    // Preference names use AES256_SIV, which is deterministic, so a given name
                    // always encrypts to the same stored key and lookups work. Values use
                    // AES256_GCM.
                    androidx.security.crypto.EncryptedSharedPreferences.create(context, "secret_shared_prefs", masterKeyBuilder.build(), androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                } catch (e: Exception) {
                    // The stored master key is unusable: delete it and create a new one
                    try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        // AndroidKeyStore must be loaded, here with a null parameter, before
                        // entries can be read or deleted.
                        keyStore.load(null)
                        keyStore.deleteEntry(spec.keystoreAlias)
                        // Values in the file were encrypted under the deleted key and can no
                        // longer be read, so the raw file is cleared. commit() writes
                        // synchronously, so the file is empty before the retry opens it.
                        context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE).edit().clear().commit()
                    } catch (ignored: Exception) {
                    }
                    // Failures while deleting or clearing are swallowed so the retry always runs.
                    // If this second create still throws, the exception leaves get() and the
                    // binding fails.
                    val masterKeyBuilder = androidx.security.crypto.MasterKey.Builder(context)
                    masterKeyBuilder.setKeyGenParameterSpec(spec)
                    androidx.security.crypto.EncryptedSharedPreferences.create(context, "secret_shared_prefs", masterKeyBuilder.build(), androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                }
            }
            // A plain Moshi with no adapters added here. moshiProvider hands it to
            // EncryptedPreference, the Retrofit converter, TokenAuthenticator, AppRepositoryImpl
            // and AnimeRepositoryImpl.
            3 -> com.squareup.moshi.Moshi.Builder().build()
            /* id 4 waits until its class compiles (its import is commented above)
            4 -> SavePlayerSettingsUseCase(component.encryptedPreferenceProvider.get() as EncryptedPreference)
            */
            /* id 5 waits until its class compiles (its import is commented above)
            5 -> GetThemeUseCase(component.encryptedPreferenceProvider.get() as EncryptedPreference)
            */
            6 -> {
                val context = component.applicationContextModule.a
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                MediaSaver(context)
            }
            // Use cases built on the account side receive the repository typed as the
            // AccountRepository alias, and a cast fails with ClassCastException if
            // accountRepositoryProvider yields another type.
            7 -> LogoutUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            8 -> {
                val apiService = component.apiServiceProvider.get() as ApiService
                val encryptedPreference = component.encryptedPreferenceProvider.get() as EncryptedPreference
                val coroutineScope = component.coroutineScopeProvider.get() as kotlinx.coroutines.CoroutineScope
                // Arguments are positional, in the order ApiService, EncryptedPreference,
                // CoroutineScope. Background work the repository starts in that scope lives as
                // long as the scope does.
                AccountRepositoryImpl(apiService, encryptedPreference, coroutineScope)
            }
            9 -> {
                val retrofit = component.retrofitProvider.get() as retrofit2.Retrofit
                // Retrofit creates a runtime implementation of the ApiService interface. Its calls
                // go through the Retrofit from retrofitProvider and so use that Retrofit's base
                // URL, converter and OkHttp client.
                retrofit.create(ApiService::class.java) as ApiService
            }
            10 -> {
                val okHttpClient = component.okHttpClientProvider.get() as okhttp3.OkHttpClient
                val moshi = component.moshiProvider.get() as com.squareup.moshi.Moshi
                val encryptedPreference = component.encryptedPreferenceProvider.get() as EncryptedPreference
                val retrofitBuilder = retrofit2.Retrofit.Builder()
                retrofitBuilder.client(okHttpClient)
                // The base URL is read from encrypted preferences once, when this Retrofit is
                // built, so a later change to the stored value does not reach a Retrofit already
                // built. Retrofit rejects a base URL whose path does not end in '/', which makes
                // this get() throw.
                retrofitBuilder.baseUrl(AppPreferenceHelper.getBaseUrl(encryptedPreference))
                val converterFactory = retrofit2.converter.moshi.MoshiConverterFactory.create(moshi)
                // Response bodies are parsed, and @Body arguments serialized, with the Moshi from
                // moshiProvider.
                retrofitBuilder.addConverterFactory(converterFactory)
                retrofitBuilder.build()
            }
            11 -> {
                val context = component.applicationContextModule.a
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val moshi = component.moshiProvider.get() as com.squareup.moshi.Moshi
                val encryptedPreference = component.encryptedPreferenceProvider.get() as EncryptedPreference
                val builder = okhttp3.OkHttpClient.Builder()
                // The flag is read only while the client is built, so toggling it affects only
                // clients built afterwards.
                if (NetworkFlags.dohEnabled.get()) {
                    // DNS over HTTPS; the DoH host itself is resolved through fixed bootstrap addresses
                    val bootstrapClient = builder.build()
                    val cacheBuilder = bootstrapClient.newBuilder()
                    val cacheDir = context.cacheDir
                    val cacheFile = File(cacheDir, "okhttp-doh-cache")
                    // Up to 10L * 1024 * 1024 = 10,485,760 bytes of DoH responses are cached in
                    // okhttp-doh-cache under the app's cache directory, so repeated lookups can be
                    // served from disk.
                    cacheBuilder.cache(okhttp3.Cache(cacheFile, 10L * 1024 * 1024))
                    val cachedClient = cacheBuilder.build()
                    val dohUrl = NativeConfig.getDohUrl()
                    // toHttpUrl() throws IllegalArgumentException if the configured string is not
                    // a valid http or https URL, and that fails the whole client build.
                    val urlBuilder = dohUrl.toHttpUrl().newBuilder()
                    // parsed from dohUrl above
                    val url = urlBuilder.build()
                    // getByName on an IP literal only parses it, while a host name here would
                    // itself go through the system resolver and could throw UnknownHostException.
                    // The list puts getDohIP2's address first.
                    val bootstrapAddresses = listOf(
                        InetAddress.getByName(NativeConfig.getDohIP2()),
                        InetAddress.getByName(NativeConfig.getDohIP())
                    )
                    val dohBuilder = okhttp3.dnsoverhttps.DnsOverHttps.Builder().client(cachedClient).url(url)
                    // the bootstrap addresses go to DnsOverHttps' builder below
                    dohBuilder.bootstrapDnsHosts(bootstrapAddresses)
                    val dohClient = dohBuilder.build()
                    // From here on, every host the main client looks up goes through DoH, while
                    // the DoH client keeps the resolution set up above.
                    builder.dns(dohClient)
                }
                val unit = TimeUnit.SECONDS
                // callTimeout caps a whole call at 60 s, including connecting, redirects, retries
                // and the body, while connectTimeout and readTimeout bound single steps at 30 s.
                // For example, a 25 s connect followed by slow reads can hit the 60 s total before
                // any single read times out.
                builder.callTimeout(60L, unit)
                builder.connectTimeout(30L, unit)
                builder.readTimeout(30L, unit)
                // Interceptors are added in this order: body, signature, connectivity, then
                // RequestInterceptor(1), with AuthHeaderInterceptor last. Reordering
                // them changes what each one sees of the request.
                // the body transform is RequestInterceptor(0) below (RequestBodyInterceptor's kind 0)
                builder.addInterceptor(RequestInterceptor(0))
                builder.addInterceptor(SignatureInterceptor(context))
                builder.addInterceptor(ConnectivityInterceptor(context))
                builder.addInterceptor(RequestInterceptor(1))
                // TokenAuthenticator gets a client built from the builder as it stands here: DoH,
                // timeouts and the first four interceptors. It lacks the AuthHeaderInterceptor and
                // the authenticator added next, so its own requests carry no automatic auth
                // header, and a 401 on them comes back as a response instead of re-entering the
                // authenticator.
                val authenticator = TokenAuthenticator(builder.build(), moshi, encryptedPreference)
                builder.addInterceptor(AuthHeaderInterceptor(encryptedPreference))
                // OkHttp calls the authenticator on a 401 response. The authenticator returns a
                // new request to retry, or null to pass the 401 on to the caller.
                builder.authenticator(authenticator)
                // OkHttpClient copies the builder's settings when built, so this client holds all
                // five interceptors and the authenticator, while the earlier copy given to
                // TokenAuthenticator is unaffected.
                builder.build()
            }
            // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
            // siblings, and Dispatchers.IO runs work on the shared I/O pool. Nothing here ever
            // cancels this scope.
            12 -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
            // LoginUseCase pairs the account repository with LoginMapper, and RegisterUseCase
            // takes the same pair.
            13 -> LoginUseCase(
                component.accountRepositoryProvider.get() as AccountRepository,
                component.loginMapperProvider.get() as LoginMapper
            )
            // LoginMapper has no dependencies. The ContactUs, EpisodeList, MovieDetail, Genre,
            // Filter, Vote, Subtitle, Avatar, User and LatestVersion mappers are also built with
            // no arguments.
            14 -> LoginMapper()
            15 -> ContactUsUseCase(
                component.appRepositoryProvider.get() as AppRepository,
                component.contactUsMapperProvider.get() as ContactUsMapper
            )
            16 -> {
                val moshi = component.moshiProvider.get() as com.squareup.moshi.Moshi
                val apiService = component.apiServiceProvider.get() as ApiService
                val encryptedPreference = component.encryptedPreferenceProvider.get() as EncryptedPreference
                // This constructor takes Moshi first, then ApiService and EncryptedPreference.
                // Arguments are positional, so their order must match the constructor's, not that
                // of the account repository.
                AppRepositoryImpl(moshi, apiService, encryptedPreference)
            }
            17 -> ContactUsMapper()
            18 -> GetEpisodesUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.episodeListMapperProvider.get() as EpisodeListMapper
            )
            19 -> {
                val apiService = component.apiServiceProvider.get() as ApiService
                val encryptedPreference = component.encryptedPreferenceProvider.get() as EncryptedPreference
                val moshi = component.moshiProvider.get() as com.squareup.moshi.Moshi
                val context = component.applicationContextModule.a
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                val historyDao = component.historyDaoProvider.get() as HistoryDao
                val coroutineScope = component.coroutineScopeProvider.get() as kotlinx.coroutines.CoroutineScope
                // AnimeRepositoryImpl needs six dependencies, including the history DAO and the
                // coroutine scope. Resolving it also resolves historyDaoProvider and, through it,
                // whatever database that provider builds.
                AnimeRepositoryImpl(apiService, encryptedPreference, moshi, context, historyDao, coroutineScope)
            }
            20 -> {
                val appDatabase = component.appDatabaseProvider.get() as AppDatabase
                // The DAO comes from the database that appDatabaseProvider supplies. Dagger's
                // check throws if getHistoryDao() returns null.
                val historyDao = appDatabase.getHistoryDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(historyDao)
                historyDao
            }
            // Builds the Room database named "anime_db" by hand, in the same steps as Room's
            // builder. The configuration has no migrations, no callbacks, no provided type
            // converters or auto migration specs and no multi-instance invalidation intent, and it
            // requires migrations. A schema version change therefore fails when the database opens
            // instead of recreating the tables.
            21 -> {
                val context = component.applicationContextModule.a
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                require(!"anime_db".isBlank()) {
                    "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                }
                val migrationContainer = androidx.room.RoomDatabase.MigrationContainer()
                // One I/O executor serves as both query executor and transaction executor, and the
                // transaction one is wrapped further below.
                val ioExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor()
                val openHelperFactory = androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory()
                // If the system service is unavailable or is not an ActivityManager, the safe cast
                // yields null and the journal falls back to TRUNCATE.
                val activityManager = context.getSystemService("activity") as? ActivityManager
                // Write-ahead logging unless the device is low on RAM
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) androidx.room.RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING else androidx.room.RoomDatabase.JournalMode.TRUNCATE
                val configuration = androidx.room.DatabaseConfiguration(
                    context, "anime_db", openHelperFactory, migrationContainer, ArrayList(), false, journalMode,
                    ioExecutor, ioExecutor, null, true, false, LinkedHashSet(), null, null, null, null, ArrayList(), ArrayList()
                )

                // Locate the generated <Database>_Impl class
                val fullPackage = AppDatabase::class.java.getPackage()!!.name
                var canonicalName = AppDatabase::class.java.canonicalName!!
                if (fullPackage.isNotEmpty()) {
                    // Strips the package name plus its dot, leaving only the class path inside the
                    // package.
                    canonicalName = canonicalName.substring(fullPackage.length + 1)
                }
                // Example: for com.evderen.data.local.db.AppDatabase the package is
                // "com.evderen.data.local.db" and the stripped name is "AppDatabase", so
                // com.evderen.data.local.db.AppDatabase_Impl is loaded. A nested Outer.Db would
                // become Outer_Db_Impl.
                val implName = canonicalName.replace('.', '_') + "_Impl"
                // With initialize true, Class.forName runs the class's static setup, and
                // newInstance needs an accessible no-argument constructor. Each failure is
                // rethrown as a RuntimeException.
                val database: AppDatabase = try {
                    val implClass = Class.forName(
                        if (fullPackage.isEmpty()) implName else "$fullPackage.$implName",
                        true,
                        AppDatabase::class.java.classLoader
                    ) as Class<AppDatabase>
                    implClass.newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(
                        "Cannot find implementation for " + AppDatabase::class.java.canonicalName + ". " +
                            implName + " does not exist"
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor " + AppDatabase::class.java + ".canonicalName")
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java + ".canonicalName")
                }
                // The open helper must exist before the steps below, which unwrap it and set its
                // write-ahead logging.
                database.openHelper = database.createOpenHelper(configuration)

                // Match required auto migration specs with the provided ones
                val requiredAutoMigrationSpecs = database.getRequiredAutoMigrationSpecs()
                val usedAutoMigrationSpecs = BitSet()
                val autoMigrationSpecMap = database.autoMigrationMap
                val providedAutoMigrationSpecs = configuration.autoMigrationSpecs
                // Each required spec class is matched against the provided instances, scanned from
                // last to first, so the last assignable instance wins. For example, with provided
                // [A, B] both assignable to a required S, index 1 (B) is chosen and marked, A
                // stays unmarked, and the later check rejects A. With the empty list configured
                // above, any required spec fails the require.
                for (specClass in requiredAutoMigrationSpecs) {
                    var foundIndex = -1
                    for (index in providedAutoMigrationSpecs.indices.reversed()) {
                        if (specClass.isAssignableFrom(providedAutoMigrationSpecs[index].javaClass)) {
                            usedAutoMigrationSpecs.set(index)
                            foundIndex = index
                            break
                        }
                    }
                    require(foundIndex >= 0) {
                        "A required auto migration spec (" + specClass.canonicalName +
                            ") is missing in the database configuration."
                    }
                    // The chosen instance is stored under the required class, and
                    // getAutoMigrations reads that map below.
                    autoMigrationSpecMap[specClass] = providedAutoMigrationSpecs[foundIndex]
                }
                // Every provided spec must have been claimed by some required class, and one left
                // unmarked fails here.
                for (index in providedAutoMigrationSpecs.indices.reversed()) {
                    require(usedAutoMigrationSpecs.get(index)) {
                        "Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder."
                    }
                }
                val autoMigrations = database.getAutoMigrations(autoMigrationSpecMap).iterator()
                if (autoMigrations.hasNext()) {
                    autoMigrations.next() as androidx.room.migration.Migration
                    throw NullPointerException()
                }

                AppDatabase.unwrap(androidx.room.SQLiteCopyOpenHelper::class.java, database.internalOpenHelper)
                val autoClosingOpenHelper = AppDatabase.unwrap(androidx.room.AutoClosingRoomOpenHelper::class.java, database.internalOpenHelper) as androidx.room.AutoClosingRoomOpenHelper?
                val invalidationTracker = database.invalidationTracker
                if (autoClosingOpenHelper != null) {
                    // No auto closer is configured for this database
                    throw NullPointerException("autoCloser")
                }
                // Write-ahead logging follows the journal mode picked above, so low-RAM devices,
                // or devices where no ActivityManager was found, get TRUNCATE with WAL off.
                database.internalOpenHelper.setWriteAheadLoggingEnabled(configuration.journalMode == androidx.room.RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                database.callbacks = configuration.callbacks
                database.queryExecutor = configuration.queryExecutor
                // Room's TransactionExecutor runs its tasks one at a time on the underlying
                // executor, so transactions never run in parallel even though they share the I/O
                // pool.
                database.transactionExecutor = androidx.room.TransactionExecutor(configuration.transactionExecutor)
                AppDatabase::class.java.getField("allowMainThreadQueries").setBoolean(database, configuration.allowMainThreadQueries) // the Java field (KT-56386)
                val invalidationServiceIntent = configuration.multiInstanceInvalidationServiceIntent
                // With the null intent passed in the configuration above, this block does not run.
                if (invalidationServiceIntent != null) {
                    val databaseName = requireNotNull(configuration.name)
                    val configContext = configuration.context
                    val queryExecutor = database.queryExecutor
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property internalQueryExecutor has not been initialized"
                        )
                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                    androidx.room.MultiInstanceInvalidationClient(configContext, databaseName, invalidationServiceIntent, invalidationTracker, queryExecutor)
                }

                // Match required type converters with the provided ones
                val requiredTypeConverters = database.getRequiredTypeConverters()
                val usedTypeConverters = BitSet()
                val providedTypeConverters = configuration.typeConverters
                // Converters are matched per DAO, with the same last-to-first scan for each
                // converter class the DAO needs. The match is stored once per converter class in
                // typeConverterMap, so two DAOs needing one converter share the stored instance.
                for ((daoClass, converterClasses) in requiredTypeConverters) {
                    for (converterClass in converterClasses) {
                        var foundIndex = -1
                        for (index in providedTypeConverters.indices.reversed()) {
                            if (converterClass.isAssignableFrom(providedTypeConverters[index].javaClass)) {
                                usedTypeConverters.set(index)
                                foundIndex = index
                                break
                            }
                        }
                        require(foundIndex >= 0) {
                            "A required type converter (" + converterClass + ") for " + daoClass.canonicalName +
                                " is missing in the database configuration."
                        }
                        database.typeConverterMap[converterClass] = providedTypeConverters[foundIndex]
                    }
                }
                // Every provided converter must be claimed by at least one DAO, or construction
                // fails here.
                for (index in providedTypeConverters.indices.reversed()) {
                    require(usedTypeConverters.get(index)) {
                        "Unexpected type converter " + providedTypeConverters[index] +
                            ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                    }
                }
                database
            }
            22 -> EpisodeListMapper()
            // On the movie side, use cases take AnimeRepository, the alias for MovieRepository,
            // from animeRepositoryProvider.
            23 -> ClearMovieCacheUseCase(component.animeRepositoryProvider.get() as AnimeRepository)
            /* id 24 waits until its class compiles (its import is commented above)
            24 -> DeleteAccountUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            */
            /* id 25 waits until its class compiles (its import is commented above)
            25 -> GetMovieDetailUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.movieDetailMapperProvider.get() as MovieDetailMapper
            )
            */
            26 -> MovieDetailMapper()
            // HistoryMapper is constructed inline rather than through a component provider, so
            // each GetHistoryUseCase built here gets its own new mapper.
            27 -> GetHistoryUseCase(component.animeRepositoryProvider.get() as AnimeRepository, app.mapper.HistoryMapper())
            // MovieMapper feeds HomeMapper, ContinueWatchRowMapper, ReleaseCalendarMapper and the
            // list, genre, id and search use cases, so a change to its constructor touches all of
            // them.
            28 -> MovieMapper(component.genreMapperProvider.get() as GenreMapper)
            29 -> GenreMapper()
            30 -> GetHomeUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.homeMapperProvider.get() as HomeMapper
            )
            // HomeMapper takes one MovieMapper directly and another through
            // ContinueWatchRowMapper. Whether the two are one instance depends on how
            // movieMapperProvider is scoped.
            31 -> HomeMapper(
                component.movieMapperProvider.get() as MovieMapper,
                component.filterMapperProvider.get() as FilterMapper,
                component.continueWatchRowMapperProvider.get() as ContinueWatchRowMapper
            )
            32 -> FilterMapper()
            33 -> ContinueWatchRowMapper(component.movieMapperProvider.get() as MovieMapper)
            34 -> GetContinueWatchingUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.continueWatchRowMapperProvider.get() as ContinueWatchRowMapper
            )
            // ChangePasswordUseCase, ForgotPasswordUseCase, UpdateAvatarUseCase,
            // IsLoggedInUseCase, LogoutUseCase and FirstRunUseCase each take only the account
            // repository.
            35 -> ChangePasswordUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            36 -> RegisterUseCase(
                component.accountRepositoryProvider.get() as AccountRepository,
                component.loginMapperProvider.get() as LoginMapper
            )
            37 -> ForgotPasswordUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            // GetMoviesUseCase, GetMoviesByGenreUseCase, SearchMoviesUseCase and
            // GetMoviesByIdsUseCase take the same pair of arguments: the movie repository and
            // MovieMapper.
            38 -> GetMoviesUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.movieMapperProvider.get() as MovieMapper
            )
            39 -> GetMoviesByGenreUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.movieMapperProvider.get() as MovieMapper
            )
            /* id 40 waits until its class compiles (its import is commented above)
            40 -> SaveHistoryUseCase(component.animeRepositoryProvider.get() as AnimeRepository)
            */
            /* id 41 waits until its class compiles (its import is commented above)
            41 -> DeleteHistoryUseCase(component.animeRepositoryProvider.get() as AnimeRepository)
            */
            42 -> GetVotesUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.voteMapperProvider.get() as VoteMapper
            )
            43 -> VoteMapper()
            44 -> UpdateAvatarUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            45 -> GetRecommendationsUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository
                // its movies come mapped from the repository
            )
            46 -> GetEpisodeDetailUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.episodeDetailMapperProvider.get() as EpisodeDetailMapper
            )
            // EpisodeDetailMapper needs a SubtitleMapper, which is built with no arguments.
            47 -> EpisodeDetailMapper(component.subtitleMapperProvider.get() as SubtitleMapper)
            48 -> SubtitleMapper()
            49 -> IsLoggedInUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            /* id 50 waits until its class compiles (its import is commented above)
            50 -> GetWatchSettingsUseCase(component.encryptedPreferenceProvider.get() as EncryptedPreference)
            */
            /* id 51 waits until its class compiles (its import is commented above)
            51 -> GetWatchProgressUseCase(component.animeRepositoryProvider.get() as AnimeRepository)
            */
            /* id 52 waits until its class compiles (its import is commented above)
            52 -> SaveThemeUseCase(component.encryptedPreferenceProvider.get() as EncryptedPreference)
            */
            53 -> GetAvatarsUseCase(
                component.appRepositoryProvider.get() as AppRepository,
                component.avatarMapperProvider.get() as AvatarMapper
            )
            54 -> AvatarMapper()
            /* id 55 waits until its class compiles (its import is commented above)
            55 -> RefreshTokenUseCase(
                component.accountRepositoryProvider.get() as AccountRepository,
                component.loginMapperProvider.get() as LoginMapper
            )
            */
            /* id 56 waits until its class compiles (its import is commented above)
            56 -> VerifyEmailUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            */
            57 -> UpdateProfileUseCase(
                component.accountRepositoryProvider.get() as AccountRepositoryImpl,
                component.loginMapperProvider.get() as LoginMapper
            )
            58 -> GetReleaseCalendarUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.releaseCalendarMapperProvider.get() as ReleaseCalendarMapper
            )
            59 -> ReleaseCalendarMapper(component.movieMapperProvider.get() as MovieMapper)
            60 -> SearchMoviesUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.movieMapperProvider.get() as MovieMapper
            )
            61 -> GetNowPlayingUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository
                // its movies come mapped from the repository
            )
            /* id 62 waits until its class compiles (its import is commented above)
            62 -> GetAccessTokenUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            */
            63 -> GetUserUseCase(
                component.accountRepositoryProvider.get() as AccountRepository,
                component.userMapperProvider.get() as UserMapper
            )
            64 -> UserMapper()
            /* id 65 waits until its class compiles (its import is commented above)
            65 -> CheckUpdateUseCase(
                component.appRepositoryProvider.get() as AppRepository,
                component.versionSettingsMapperProvider.get() as VersionSettingsMapper
            )
            */
            66 -> VersionSettingsMapper(component.latestVersionMapperProvider.get() as LatestVersionMapper)
            // LatestVersionMapper is the only dependency of VersionSettingsMapper.
            67 -> LatestVersionMapper()
            68 -> GetMoviesByIdsUseCase(
                component.animeRepositoryProvider.get() as AnimeRepository,
                component.movieMapperProvider.get() as MovieMapper
            )
            // This is the highest id with a branch, so any id above it reaches else and throws
            // AssertionError.
            69 -> FirstRunUseCase(component.accountRepositoryProvider.get() as AccountRepository)
            /* id 70 waits until its class compiles (its import is commented above)
            70 -> GetAppConfigUseCase(component.appRepositoryProvider.get() as AppRepository)
            */
            /* id 71 waits until its class compiles (its import is commented above)
            71 -> ClearCacheUseCase()
            */
            /* id 72 waits until its class compiles (its import is commented above)
            72 -> SendFeedbackUseCase(component.appRepositoryProvider.get() as AppRepository)
            */
            /* id 73 waits until its class compiles (its import is commented above)
            73 -> GetDeviceInfoUseCase()
            */
            else -> throw AssertionError(id)
        } as T
    }
}
