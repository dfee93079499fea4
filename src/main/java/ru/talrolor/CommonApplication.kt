package ru.talrolor

import android.app.Application
import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentProvider
import com.torletor.kmp.health.HealthMetricsRuntime
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.analytics.image.ImageRegionProvider
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.analytics.openTelemetry.TelemetryDependencies
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryProcessor
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Optional
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.talrolor.config.analytics.AnalyticsUserDataUpdater
import ru.talrolor.config.growthbook.AndroidToggleSession
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsHandler
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsHandlerUncaughtExceptionHandler
import ru.talrolor.di.DaggerAppComponent
import ru.talrolor.kmp.KmpAppRootHolder
import ru.talrolor.network.passport.AndroidSessionTransitionRunner
import ru.talrolor.ulybka.GalvenorCustomerSync
import ru.talrolor.workers.WorkersFactory

abstract class CommonApplication : Application(), HasAndroidInjector, ComponentProvider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var components: Map<Class<*>, Provider<out Component>>
    @Inject
    lateinit var lentaLogger: LentaLogger
    @Inject
    lateinit var netClientConfig: NetClientConfig
    @Inject
    lateinit var adjustAdidRepository: AdjustDeviceIdRepository
    @Inject
    lateinit var preferencesApi: PreferencesApi
    @Inject
    lateinit var sessionTransitionRunner: AndroidSessionTransitionRunner
    @Inject
    lateinit var applicationType: ApplicationType
    @Inject
    lateinit var analyticsUserDataUpdater: AnalyticsUserDataUpdater
    @Inject
    lateinit var growthBookExperimentsProvider: GrowthBookExperimentsProvider
    @Inject
    lateinit var snowPlowHealthMetrics: SnowPlowHealthMetrics
    @Inject
    lateinit var servicesApiAvailability: ServicesApiAvailability
    @Inject
    internal lateinit var pushTokenDeliveryProcessor: PushTokenDeliveryProcessor
    @Inject
    internal lateinit var pushTokenDeliveryStorage: PushTokenDeliveryStorage
    @Inject
    internal lateinit var workersFactory: WorkersFactory
    @Inject
    lateinit var togglesRepository: TogglesRepository
    @Inject
    lateinit var cachedUserRepository: CachedUserRepository
    @Inject
    lateinit var imageRegionProvider: Optional<ImageRegionProvider>
    @Inject
    lateinit var coroutineScope: CoroutineScope
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    internal lateinit var kmpAppRootHolder: KmpAppRootHolder
    @Inject
    internal lateinit var androidToggleSession: AndroidToggleSession
    @Inject
    internal lateinit var ownCrashlyticsHandler: OwnCrashlyticsHandler
    @Inject
    internal lateinit var subscriptionStatusRuntime: SubscriptionStatusRuntime
    @Inject
    internal lateinit var galvenorCustomerSync: GalvenorCustomerSync

    internal val networkHealthMetrics = HealthMetricsRuntime()

    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.factory().create(this).inject(this)
        Thread.setDefaultUncaughtExceptionHandler(
            OwnCrashlyticsHandlerUncaughtExceptionHandler(ownCrashlyticsHandler, Thread.getDefaultUncaughtExceptionHandler())
        )
        OpenTelemetryAnalytics.dependencies = TelemetryDependencies(lentaLogger, togglesRepository)
        runBlocking { kmpAppRootHolder.start() }
        androidToggleSession.start()
        subscriptionStatusRuntime.start()
        galvenorCustomerSync.start()
        networkHealthMetrics.bind(CommonApplicationHealthMetrics(this))
        setPalette()
        WorkManagerInitializer(this).invoke()
        adjustAdidRepository.init(DeviceIdUpdater(this))
        val registrar = ImageRegionProviderRegistrar()
        imageRegionProvider.ifPresent { registrar(it) }
        coroutineScope.launch {
            initInstances()
            restorePushTokens()
        }
        coroutineScope.launch { observeAnalyticsUserDataStartPolicy() }
    }

    abstract fun setPalette()

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Suppress("UNCHECKED_CAST")
    override fun <T : Component> get(componentClass: Class<out T>): T? = components[componentClass]?.get() as T?

    internal suspend fun updateAnalyticsUserData() = runAnalyticsUserDataUpdates()

    internal suspend fun clearUserDataOnNewSession() {
        if (!preferencesApi.getIsAuthorized()) {
            cachedUserRepository.clearUserCache()
        }
    }
}
