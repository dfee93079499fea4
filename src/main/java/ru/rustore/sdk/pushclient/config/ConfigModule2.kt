/*
 * Builds the push SDK's dependency graph as file-level singletons, all derived from a shared
 * `config` object and the application context it carries. Almost every property is a `lazy` whose
 * initializer calls `requireConfig()`, so nothing is built until first access, and any access
 * before `config` is set throws. Dependencies resolve on demand. For example, first use of
 * `analyticsSender` builds `deviceInfoRepository`, then `featureManager`, which pulls in
 * `deviceIdRepository`, `crashReporter` and `issueKeyBlackList`. Shared instances such as
 * `preferencesStore` and `issueKeyBlackList` ensure that every consumer works against the same
 * token storage and blacklist.
 */
package ru.rustore.sdk.pushclient.config

import androidx.core.app.NotificationManagerCompat
import com.vk.push.common.DefaultLogger
import com.vk.push.common.Logger
import com.vk.push.common.analytics.AnalyticsSender
import com.vk.push.common.analytics.AnalyticsTimingsStore
import com.vk.push.common.analytics.EmptyAnalyticsSender
import com.vk.push.core.DeviceIdRepository
import com.vk.push.core.analytics.AnalyticsTimingsStoreImpl
import com.vk.push.core.data.repository.CallingAppRepository
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.data.repository.CrashSenderRepositoryFactory
import com.vk.push.core.data.repository.IssueKeyBlackListRepository
import com.vk.push.core.data.repository.PackagesRepository
import com.vk.push.core.data.source.CallingAppDataSource
import com.vk.push.core.data.source.ContextDataSource
import com.vk.push.core.data.source.DeviceInfoDataSource
import com.vk.push.core.data.source.PackageManagerDataSource
import com.vk.push.core.deviceid.DeviceIdRepositoryProvider
import com.vk.push.core.feature.FeatureManager
import com.vk.push.core.feature.FeatureManagerImpl
import com.vk.push.core.filedatastore.FileDataSource
import com.vk.push.core.network.PusherHostProvider
import com.vk.push.core.network.data.source.MasterHostApi
import ru.rustore.sdk.metrics.internal.X
import ru.rustore.sdk.pushclient.store.TokenStorage
import ru.rustore.sdk.pushclient.store.TokenStorageImpl
import ru.rustore.sdk.pushclient.config.DataStores.dataSourceStore
import ru.rustore.sdk.pushclient.config.DataStores.deviceBackupStore
import ru.rustore.sdk.pushclient.config.DataStores.deviceStore
import ru.rustore.sdk.pushclient.config.DataStores.loggerStore
import ru.rustore.sdk.pushclient.config.DataStores.tokenBackupStore
import ru.rustore.sdk.pushclient.config.DataStores.tokenStore
import ru.rustore.sdk.pushclient.analytics.AnalyticsSenderImpl
import ru.rustore.sdk.pushclient.host.HostInfoProviderImpl
import ru.rustore.sdk.pushclient.settings.PushSettings
import ru.rustore.sdk.pushclient.di.AppHolder
import ru.rustore.sdk.pushclient.di.ClientIdHolder
import ru.rustore.sdk.pushclient.di.ClientLogger
import ru.rustore.sdk.pushclient.di.ConfigHolder
import ru.rustore.sdk.pushclient.di.DataSourceHolder
import ru.rustore.sdk.pushclient.repository.DeviceInfoRepositoryImpl
import ru.rustore.sdk.pushclient.di.LoggerHolder
import ru.rustore.sdk.pushclient.repository.PushRegistrar
import ru.rustore.sdk.pushclient.di.SdkComponent
import ru.rustore.sdk.pushclient.di.TokenHolder
import ru.rustore.sdk.pushclient.platform.ApplicationProvider
import ru.rustore.sdk.pushclient.platform.ClientIdDataSource
import ru.rustore.sdk.pushclient.platform.ClientIdProvider
import ru.rustore.sdk.pushclient.platform.ComponentsProvider
import ru.rustore.sdk.pushclient.data.ConfigProviderImpl
import ru.rustore.sdk.pushclient.data.DeviceStorageSource
import ru.rustore.sdk.pushclient.data.HostInfoDataSource
import ru.rustore.sdk.pushclient.data.LocalDataSource
import ru.rustore.sdk.pushclient.data.LoggerDataSource
import ru.rustore.sdk.pushclient.data.PushSettingsRepository
import ru.rustore.sdk.pushclient.storage.StorageParams
import ru.rustore.sdk.pushclient.token.TokenClient
import ru.rustore.sdk.pushclient.token.TokenProvider
import ru.rustore.sdk.pushclient.token.TokenProviderImpl
import ru.rustore.sdk.pushclient.tasks.TokenStore
import ru.rustore.sdk.pushclient.result.PushResultHandler
import ru.rustore.sdk.pushclient.result.PushResultStore

/**
 * Unlike the lazies below, this is evaluated once, when the file's properties are first
 * initialized. If `config` is still null then, or its logger is null, `DefaultLogger` is used for
 * the rest of the process, even after `config` is set.
 */
internal val logger: Logger = config?.let { it.logger } ?: DefaultLogger("VkpnsClientSdk")

// Fails when the SDK configuration has not been initialized yet.
private fun requireConfig() =
    config ?: error("ConfigModule.init() must be called before accessing its members")

/**
 * If `requireConfig()` throws here, Kotlin's `lazy` caches nothing, so the next access retries the
 * initializer.
 */
private val tokenStorage by lazy {
    DataSourceHolder(LocalDataSource(requireConfig().application.applicationContext.dataSourceStore))
}

/**
 * A single instance pairs the primary token store with its backup store. It is handed to
 * `pushRegistrar`, `sessionManager` and every `createPushSender()` result, so all of them read and
 * write the same token state.
 */
private val preferencesStore: TokenStorage by lazy {
    TokenStorageImpl(
        requireConfig().application.applicationContext.tokenStore,
        requireConfig().application.applicationContext.tokenBackupStore
    )
}

/**
 * The host source falls back to `HostInfoProviderImpl()` only when `config.hostProvider` is null.
 */
val pushRegistrar: PushRegistrar by lazy {
    PushRegistrar(
        HostInfoDataSource(httpClient, requireConfig().hostProvider ?: HostInfoProviderImpl()),
        preferencesStore,
        logger
    )
}

/**
 * Accessing this also forces `analyticsSender`, and with it the whole analytics chain, including
 * `featureManager` and `deviceIdRepository`.
 */
val pushDelivery by lazy {
    SdkComponent(
        PackageManagerDataSource(requireConfig().application.applicationContext.packageManager),
        ComponentsProvider(
            PushCustomization,
            PushNotificationCustomization
        ),
        DeviceStorageSource(
            requireConfig().application.applicationContext.deviceStore,
            requireConfig().application.applicationContext.deviceBackupStore
        ),
        MasterHostApi(httpClient, requireConfig().hostInfo ?: PusherHostProvider()),
        PushSettingsRepository(PushSettings(requireConfig().application.applicationContext, logger)),
        InitLoggerCoroutine(1, null),
        analyticsSender,
        logger
    )
}

/**
 * This is the only lazy here that never calls `requireConfig()`, so it can be built before
 * `config` is set.
 */
private val externalAnalytics by lazy {
    ClientLogger(PaymentApi(1, null), logger)
}

/**
 * Shares `preferencesStore` with token registration, so results are handled against the same
 * stored token.
 */
private val sessionManager by lazy {
    PushResultHandler(PushResultStore(requireConfig().application.applicationContext, logger), preferencesStore, logger)
}

private val notificationManager by lazy {
    NotificationManagerCompat.from(requireConfig().application.applicationContext)
}

private val packagesRepository by lazy {
    PackagesRepository(
        PackageManagerDataSource(requireConfig().application.applicationContext.packageManager),
        ContextDataSource(requireConfig().application.applicationContext)
    )
}

/**
 * Wraps the `Application` itself rather than its context.
 */
private val messageRepository by lazy {
    AppHolder(ApplicationProvider(requireConfig().application))
}

private val deviceRegistry by lazy {
    LoggerHolder(LoggerDataSource(requireConfig().application.applicationContext.loggerStore))
}

/**
 * Gets its own `ClientIdDataSource` from `createMessageProcessor()`, not the one used by
 * `deviceInfoRepository`.
 */
private val rustoreRepository by lazy {
    ClientIdHolder(createMessageProcessor())
}

private val tokenHolder by lazy {
    TokenHolder(ClientIdProvider(requireConfig().clientId))
}

/**
 * A single instance is shared by `deviceInfoRepository` and `featureManager`.
 */
private val deviceIdRepository: DeviceIdRepository by lazy {
    DeviceIdRepositoryProvider.initIfRequired(requireConfig().application.applicationContext, logger)
}

/**
 * Builds a separate `ClientIdProvider` and `ClientIdDataSource` from those held by `tokenHolder`
 * and `rustoreRepository`. All of them read the same `config.clientId`.
 */
private val deviceInfoRepository by lazy {
    DeviceInfoRepositoryImpl(
        ClientIdProvider(requireConfig().clientId),
        createMessageProcessor(),
        DeviceInfoDataSource(requireConfig().application.applicationContext),
        deviceIdRepository,
        featureManager
    )
}

private val analyticsTimingsStore: AnalyticsTimingsStore by lazy {
    AnalyticsTimingsStoreImpl()
}

/**
 * Its first argument comes from the metrics library, keyed by the application context. Building it
 * forces `deviceInfoRepository` and `featureManager`.
 */
private val analyticsSenderLazy by lazy {
    AnalyticsSenderImpl(
        X.c.a(requireConfig().application.applicationContext).b,
        deviceInfoRepository,
        analyticsTimingsStore,
        featureManager,
        logger
    )
}

// Created lazily but never read.
private val emptyAnalyticsSender by lazy {
    EmptyAnalyticsSender()
}

private val callingAppRepository by lazy {
    CallingAppRepository(CallingAppDataSource(requireConfig().application.applicationContext))
}

/**
 * Storage parameters are scoped by `config.projectId`, so a different project id addresses
 * different stored configuration.
 */
val pushProcessor by lazy {
    ConfigHolder(
        ConfigProviderImpl(
            StorageParams(requireConfig().application.applicationContext, requireConfig().projectId, logger),
            ResolveComponentCoroutine(1, null),
            ConfigAccessorN(1, null),
            logger
        )
    )
}

/**
 * Shared by `featureManager` and `crashReporter`, so both consult the same blacklist.
 */
private val issueKeyBlackList: IssueKeyBlackListRepository by lazy {
    IssueKeyBlackListRepository(requireConfig().application.applicationContext)
}

/**
 * The dependencies of this lazy do not lead back to `featureManager`, so resolving it cannot
 * recurse into itself.
 */
private val featureManager: FeatureManager by lazy {
    FeatureManagerImpl(
        requireConfig().application.applicationContext,
        httpClient,
        crashReporter,
        issueKeyBlackList,
        deviceIdRepository,
        logger
    )
}

/**
 * The fixed package name is passed to the crash sender independently of the host app's package.
 */
private val crashReporter: CrashReporterRepository by lazy {
    CrashSenderRepositoryFactory().createCrashSenderRepository(
        requireConfig().application.applicationContext,
        "ru.rustore.sdk.pushclient",
        issueKeyBlackList,
        logger
    )
}

/**
 * Persists through a file of the given name in app storage, with behaviour gated by
 * `featureManager`.
 */
private val externalAppsConfig: TokenStore by lazy {
    TokenStore(
        featureManager,
        FileDataSource(
            requireConfig().application.applicationContext,
            "vkpns_client_external_apps_config"
        )
    )
}

/**
 * `requireConfig()` is called purely to fail fast. Each call returns a new `ClientIdDataSource`.
 */
private fun createMessageProcessor(): ClientIdDataSource {
    requireConfig()
    return ClientIdDataSource(
        config?.logger ?: DefaultLogger("VkpnsClientSdk")
    )
}

/**
 * A getter rather than a stored value, so every access rechecks `config` before returning the
 * cached `analyticsSenderLazy` instance.
 */
private val analyticsSender: AnalyticsSender
    get() {
        requireConfig()
        return analyticsSenderLazy
    }

private fun createPushSender(): TokenProvider {
  // `config` is read once, so `projectId` and `hostInfo` come from the same snapshot. Each call
  // builds a new provider that still shares `preferencesStore`.
  val currentConfig = requireConfig()
  return TokenProviderImpl(
    TokenClient(
      httpClient,
      currentConfig.projectId,
      currentConfig.hostInfo ?: PusherHostProvider()
    ),
    preferencesStore,
    logger
  )
}
