/*
 * Keeps GrowthBook feature flags and experiment assignments available by combining features stored
 * in the local database with a live GrowthBook SDK client. The constructor picks the SDK key and
 * host, builds the SDK with user attributes, then starts three coroutines: one refreshes the SDK
 * every ten minutes, one turns each database snapshot into cached feature maps and experiment
 * lists, and one loads deprecated toggle ids once. Feature reads check the cached map first and
 * fall back to the SDK. Listeners waiting for the first non-empty snapshot, and listeners for SDK
 * refresh outcomes, are kept under locks that the notifying code also takes.
 */
package ru.talrolor.config.growthbook

import android.app.Application
import com.lansatec.core.log.LentaLogger
import com.lansatec.database.dao.GrowthBookDao
import com.lansatec.database.entity.growthbook.GrowthBookFeature
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.netclient.GBNetworkDispatcherOkHttpOverridden
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBFeatureSource
import com.sdk.growthbook.model.GBNull
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.model.toGbBoolean
import com.sdk.growthbook.model.toGbNumber
import com.sdk.growthbook.model.toGbString
import com.snowplowanalytics.snowplow.controller.TrackerController
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient
import pro.userx.UserX
import ru.talrolor.config.ExpValues
import ru.talrolor.config.domains.ApiDomainHosts
import ru.talrolor.config.domains.ApiDomainsConfigStore
import ru.talrolor.config.domains.ApiDomainsJsonParser
import ru.talrolor.config.preference.PreferenceToggleApi

/**
 * The logger and the application are passed as factories, so each is fetched at the moment it is
 * used, not at construction.
 */
internal class GrowthBookExperimentsProviderImpl(
    client: OkHttpClient,
    private val coroutineScope: CoroutineScope,
    private val lentaLogger: () -> LentaLogger,
    private val snowplowTracker: TrackerController,
    private val preferencesApi: PreferencesApi,
    private val preferencesToggleApi: PreferenceToggleApi,
    private val retailBrandProvider: RetailBrandProvider,
    version: AppVersion,
    private val application: () -> Application,
    private val growthBookDao: GrowthBookDao,
    private val apiDomainsConfigStore: ApiDomainsConfigStore
) : GrowthBookExperimentsProvider {

    /**
     * Collection starts immediately on the IO dispatcher and holds the latest list, starting from
     * an empty one; the mapping to a key-indexed map runs for each collector, and duplicate
     * feature keys keep the last entry.
     */
    private val toggleFeatures = growthBookDao.getGrowthBookFeatures()
        .flowOn(Dispatchers.IO)
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            emptyList()
        )
        .map { it.associateBy { it.featureKey } }

    /**
     * Holds the hash code of the latest non-empty feature map; a StateFlow skips a value equal to
     * its current one, so a new snapshot with the same hash emits nothing.
     */
    private val factUpdatingCache = MutableStateFlow(0)
    /**
     * The experiment lists are precomputed and rebuilt whenever the feature map or the deprecated
     * set changes, so the getters only read a value.
     */
    private val cachedBackendExperimentsList = MutableStateFlow(listOf<String>())
    private val cachedAnalyticsExperimentsList = MutableStateFlow(listOf<String>())
    /**
     * Stays empty until the first non-empty database snapshot arrives, so until then every lookup
     * falls through to the SDK.
     */
    private val cachedFeaturesList = MutableStateFlow(mapOf<String, GrowthBookFeature>())
    /**
     * Keys in this set are left out of both experiment lists.
     */
    private val deprecatedTogglesSet = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Ensures UserX.init runs at most once, even when several snapshots enable the flag.
     */
    private val isUserXInitialized = AtomicBoolean(false)

    /**
     * Флаг первого наполнения кэша фичей.
     */
    private var isFirstFeaturesCached = false

    /**
     * Слушатели первого наполнения кэша: копятся здесь, пока кэш не наполнен.
     */
    private val firstFeaturesCachedLock = Any()
    /**
     * Read and cleared only under firstFeaturesCachedLock, together with isFirstFeaturesCached.
     */
    private val firstFeaturesCachedListeners = mutableListOf<() -> Unit>()

    /**
     * Fans out SDK refresh outcomes and remembers the last one, so listeners added later can
     * replay it.
     */
    private val remoteRefreshFanout = RemoteRefreshFanout()

    private val growthBook: GrowthBookSDK
    /**
     * True when the session host differs from the built-in default; only then can a failed refresh
     * reset the stored GrowthBook host.
     */
    private val isGrowthbookHostOverridden: Boolean

    init {
        val growthbookHost = apiDomainsConfigStore.sessionHosts.growthbook
        // Хост GrowthBook переопределён, если он отличается от значения по умолчанию
        isGrowthbookHostOverridden = growthbookHost != ApiDomainHosts(
            "https://web.retail.example",
            "https://api.retail.example",
            "https://growthbook-cdn.api.retail.example",
            "https://android-stream.retail.example",
            "https://otel-collector.retail.example/v1/traces",
            "https://SENTRY_PUBLIC_KEY@sentry.retail.example/5",
            "wss://ws.api.retail.example:8443/connection/websocket",
            "https://gatewey-cdn.api.retail.example/v1/frontend/features"
        ).growthbook

        // Only the exact value "PROD" selects the production key; any other value uses the dev
        // key.
        val gbKey = if (preferencesApi.gBEnvironment == "PROD") {
            GB_API_KEY_PROD
        } else {
            GB_API_KEY_DEV
        }
        val userCardNumber = preferencesApi.userCardNumber
        // Null when the tracker has no session; it is passed to the attribute factory as-is.
        val userIdValue = snowplowTracker.session?.userId

        val attributes = GrowthBookAttributesFactory.build(
            retailBrandProvider,
            preferencesApi,
            version,
            userCardNumber,
            null,
            null,
            userIdValue
        )

        // A separate client created from the injected one's configuration and used only by the SDK
        // dispatcher.
        val client = client.newBuilder()
            .build()
        // The tracking callback does nothing, so experiment exposures are not reported through the
        // SDK.
        val builder = GBSDKBuilder(
            apiKey = gbKey,
            apiHost = growthbookHost,
            attributes = attributes.toGbAttributes(),
            networkDispatcher = GBNetworkDispatcherOkHttpOverridden("lo, 6.104.0", client),
            trackingCallback = { _, _ -> }
        ).apply {
            // Runs after each SDK fetch: success only notifies listeners, while failure may reset
            // the host, logs an error and then notifies listeners with false.
            setRefreshHandler { success, errors ->
                if (success) {
                    remoteRefreshFanout.notify(true)
                } else {
                    // При ошибке на переопределённом хосте в проде возвращаем хост GrowthBook из bootstrap
                    if (isGrowthbookHostOverridden) {
                        val bootstrap = apiDomainsConfigStore.bootstrap
                        // Outside production nothing is reset; in production the stored hosts are
                        // parsed against the bootstrap, and only the growthbook field is replaced
                        // while the other hosts are kept.
                        if (apiDomainsConfigStore.isProductionEnvironment()) {
                            val hosts = ApiDomainsJsonParser.parseStoredHosts(
                                apiDomainsConfigStore.preferencesApi.apiDomainsOverrideJson,
                                bootstrap
                            )
                            // Skips the write when the stored host already equals the bootstrap
                            // one, so repeated failures do not persist again.
                            if (hosts.growthbook != bootstrap.growthbook) {
                                // The running SDK instance keeps the host it was built with; this
                                // only changes the stored hosts.
                                apiDomainsConfigStore.persistIfChanged(
                                    hosts.copy(growthbook = bootstrap.growthbook)
                                )
                            }
                        }
                    }
                    lentaLogger().logError(
                        Throwable("Не удалось получить тогглы из GrowthBook"),
                        tag = "GrowthBook"
                    )
                    remoteRefreshFanout.notify(false)
                }
            }
        }

        // The SDK instance is fixed for the life of this provider; later changes go through
        // setAttributes and refreshCache.
        growthBook = builder.initialize()

        // Обновляем GrowthBook в фоне
        coroutineScope.launch {
            // Each refresh waits the full delay first; any exception, including cancellation of
            // the scope, ends the loop for good after it is logged.
            try {
                while (true) {
                    delay(UPDATE_GROWTH_BOOK_CACHE_DELAY)
                    growthBook.refreshCache()
                }
            } catch (ex: Throwable) {
                lentaLogger().logError(
                    Throwable("""Ошибка - "${ex.message}" при попытке обновить cache гроубука""")
                )
            }
        }

        // Следим за тогглами из БД и обновляем кэши
        coroutineScope.launch {
            // collectLatest cancels unfinished work for a snapshot when a newer one arrives.
            toggleFeatures.collectLatest {
                // Empty snapshots, including the initial empty value from stateIn, are ignored, so
                // caches keep their last content and first-cache listeners stay queued.
                if (it.isEmpty()) return@collectLatest
                // The map must be emitted before the lists are rebuilt, because both builders read
                // cachedFeaturesList.value.
                cachedFeaturesList.emit(it)
                cachedBackendExperimentsList.emit(buildExperimentsListForBackend())
                cachedAnalyticsExperimentsList.emit(buildExperimentsListForAnalytics())

                try {
                    // Read through getGrowthBookStringFeature, so a database value wins over the
                    // SDK value.
                    val growthBookValue = getGrowthBookStringFeature("cl_userx")
                    val growthBookFeatureModel = ExpValues.map(growthBookValue, true)

                    if (growthBookFeatureModel.isEnabled &&
                        isUserXInitialized.compareAndSet(
                            /* expect = */
                            false,
                            /* update = */
                            true
                        )
                    ) {
                        UserX.init(application(), "USERX_API_KEY")
                    }
                } catch (e: Exception) {
                    // A failure here is logged and does not stop listener notification or the hash
                    // emission below.
                    lentaLogger().logError(e)
                }

                // Слушателей оповещаем только при первом наполнении кэша
                val listeners: List<() -> Unit> = synchronized(firstFeaturesCachedLock) {
                    if (isFirstFeaturesCached) {
                        emptyList()
                    } else {
                        isFirstFeaturesCached = true
                        // The list is copied and cleared under the lock, then invoked outside it,
                        // so each queued listener runs once and listeners run without holding the
                        // lock.
                        val copy = firstFeaturesCachedListeners.toList()
                        firstFeaturesCachedListeners.clear()
                        copy
                    }
                }
                listeners.forEach { listener ->
                    try {
                        listener()
                    } catch (e: Exception) {
                        lentaLogger().logError(e)
                    }
                }

                // For example, a snapshot {exp_a} emits its hash; a later snapshot with different
                // contents usually yields a different hash and wakes observers.
                factUpdatingCache.emit(it.hashCode())
            }
        }

        coroutineScope.launch {
            // Runs independently of the snapshot collector, so the lists may first be rebuilt
            // against an empty feature map and again once features arrive.
            loadDeprecatedTogglesFromDatabase()
        }
    }

    /**
     * Replaces the deprecated set with the ids from the database and rebuilds both lists; a DAO
     * failure is logged and leaves the previous set and lists in place.
     */
    private suspend fun loadDeprecatedTogglesFromDatabase() {
        try {
            val deprecatedIds = growthBookDao.getDeprecatedToggleIds()

            deprecatedTogglesSet.emit(deprecatedIds.toSet())
            cachedBackendExperimentsList.emit(buildExperimentsListForBackend())
            cachedAnalyticsExperimentsList.emit(buildExperimentsListForAnalytics())
        } catch (e: Exception) {
            lentaLogger().logError(
                Throwable("Ошибка при загрузке deprecated тогглов из БД: ${e.message}", e)
            )
        }
    }

    /**
     * Replaces the whole set rather than adding to it, and rebuilds both lists on the calling
     * thread.
     */
    override fun replaceDeprecatedIds(ids: Set<String>) {
        deprecatedTogglesSet.value = ids
        cachedBackendExperimentsList.value = buildExperimentsListForBackend()
        cachedAnalyticsExperimentsList.value = buildExperimentsListForAnalytics()
    }

    /**
     * Either queues the listener or, if the first snapshot is already cached, calls it at once on
     * the caller's thread; the check and the add share one lock, so a listener can't slip between
     * them unnotified.
     */
    override fun addOnFirstFeaturesCachedListener(listener: () -> Unit) {
        val hasFailedExperiment = synchronized(firstFeaturesCachedLock) {
            if (isFirstFeaturesCached) {
                true
            } else {
                firstFeaturesCachedListeners.add(listener)
                false
            }
        }
        // Если кэш уже наполнен, вызываем сразу
        if (hasFailedExperiment) {
            try {
                listener()
            } catch (e: Exception) {
                lentaLogger().logError(e)
            }
        }
    }

    /**
     * Only has an effect before the first snapshot, because the list is cleared once it is
     * notified.
     */
    override fun removeOnFirstFeaturesCachedListener(listener: () -> Unit) {
        synchronized(firstFeaturesCachedLock) {
            firstFeaturesCachedListeners.remove(listener)
        }
    }

    /**
     * Listeners are never removed and receive every later outcome; an exception from a listener is
     * logged, not rethrown.
     */
    override fun addOnRemoteRefreshListener(listener: (Boolean) -> Unit) {
        val safeListener: (Boolean) -> Unit = { success ->
            try {
                listener(success)
            } catch (e: Exception) {
                lentaLogger().logError(e)
            }
        }
        // Новый слушатель сразу получает последний известный результат
        synchronized(remoteRefreshFanout.lock) {
            remoteRefreshFanout.listeners.add(safeListener)
            // Null until the SDK reports its first refresh, so early listeners just wait.
            val lastOutcome = remoteRefreshFanout.lastOutcome
            if (lastOutcome != null) {
                safeListener(lastOutcome)
            }
        }
    }

    /**
     * Builds "name.result" entries for non-deprecated keys starting with exp_ whose source equals
     * the SDK's experiment source. For example, exp_a with experimentName "checkout" and result
     * "b" gives "checkout.b", and a null result gives "checkout.". Two features sharing an
     * experiment name collapse into one entry, and the last one wins.
     */
    private fun buildExperimentsListForAnalytics(): List<String> {
        val experimentsFromGrowthBook = try {
            cachedFeaturesList.value.entries
                .filter { entry ->
                    entry.key.startsWith("exp_")
                }
                .filter { entry ->
                    !deprecatedTogglesSet.value.contains(entry.key)
                }
                .filter { entry ->
                    try {
                        cachedFeaturesList.value[entry.key]?.source == GBFeatureSource.experiment.toString()
                    } catch (e: Exception) {
                        false
                    }
                }
                .mapNotNull { entry ->
                    val experimentName = try {
                        cachedFeaturesList.value[entry.key]?.experimentName
                    } catch (e: Exception) {
                        null
                    }
                    val experimentValue = try {
                        cachedFeaturesList.value[entry.key]?.experimentResult
                    } catch (e: Exception) {
                        null
                    }

                    // Features without an experiment name are dropped.
                    if (experimentName != null) {
                        experimentName to (experimentValue ?: "")
                    } else null
                }
                .toMap()
        } catch (e: Exception) {
            mapOf()
        }

        val result = mutableListOf<String>()

        if (experimentsFromGrowthBook.isNotEmpty()) {
            experimentsFromGrowthBook.entries.forEach { entry ->
                result.add("${entry.key}.${entry.value}")
            }
        }

        return result
    }

    /**
     * Builds "key.value" entries from non-deprecated exp_ features and then adds locally stored
     * toggle experiments for keys that are still missing.
     */
    private fun buildExperimentsListForBackend(): List<String> {
        var experimentsFromGrowthBook = try {
            val map = cachedFeaturesList.value.entries
                .filter { it.key.startsWith("exp_") }
                .filter { !deprecatedTogglesSet.value.contains(it.key) }
                .mapNotNull { it ->
                    val experimentValue = getGrowthBookStringFeature(it.key)?.let { value ->
                        // Локально заданное значение тоггла имеет приоритет
                        val toggleValue = preferencesToggleApi.getToggleValue(it.key, "no_local_feature_value")
                        if (toggleValue != "no_local_feature_value") toggleValue else value
                    }

                    if (experimentValue != null) {
                        it.key to experimentValue
                    } else null
                }
                .toMap()

            LinkedHashMap(map)
        } catch (e: Exception) {
            LinkedHashMap<String, String>()
        }

        // Parses the comma-separated list stored under the toggle key exp_: "exp_a.b,exp_c" gives
        // exp_a to b and exp_c to default, and entries not starting with exp_ are dropped.
        val experimentsFromToggles =
            preferencesToggleApi.getToggleValue("exp_", defValue = "")
                .split(",")
                .filter { it.startsWith("exp_") }
                .associate {
                    val parts = it.split(".")
                    parts.first() to (parts.getOrNull(1) ?: "default")
                }
                .filter { !deprecatedTogglesSet.value.contains(it.key) }

        // GrowthBook values take precedence; toggles only fill keys that are absent.
        experimentsFromToggles.forEach { entry ->
            if (!experimentsFromGrowthBook.containsKey(entry.key)) {
                experimentsFromGrowthBook[entry.key] = entry.value
            }
        }

        val result = mutableListOf<String>()

        if (experimentsFromGrowthBook.isNotEmpty()) {
            experimentsFromGrowthBook
                .filter {
                    // For example, {exp_a=b, exp_c=default, exp_d=false} yields only "exp_a.b".
                    it.value.isNotBlank() &&
                        it.value != "default" &&
                        it.value != "control" &&
                        it.value != "false"
                }
                .forEach { entry ->
                    result.add("${entry.key}.${entry.value}")
                }
        }

        return result
    }

    /**
     * Returns the cached list, so this read is cheap and does no recomputation.
     */
    override val experimentsListForAnalytics: List<String>
        get() = cachedAnalyticsExperimentsList.value

    override val experimentsListForBackend: List<String>
        get() = cachedBackendExperimentsList.value

    override val growthBookInstance: GrowthBookSDK?
        get() = growthBook

    @Suppress("SwallowedException")
    override fun getGrowthBookStringFeature(featureName: String): String? = try {
        val networkValue = cachedFeaturesList.value[featureName]?.featureValue

        networkValue ?: growthBook.feature(featureName).gbValue?.toString()
    } catch (e: Exception) {
        null
    }

    override fun getGrowthBookBooleanFeature(featureName: String): Boolean? = try {
        val networkValue = cachedFeaturesList.value[featureName]?.featureValue

        // Only the exact strings "true" and "false" map to a Boolean; values such as "1" or "TRUE"
        // give null.
        when (networkValue ?: growthBook.feature(featureName).gbValue?.toString()) {
            "true" -> true
            "false" -> false
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Observers receive the hash code of each changed feature snapshot, starting from 0.
     */
    override fun observeRefreshingData(): StateFlow<Int> {
        return factUpdatingCache.asStateFlow()
    }

    @Suppress("UNCHECKED_CAST")
    override fun refreshData(data: LinkedHashMap<*, *>?) {
        // A passed map replaces the SDK attributes, null keeps the current ones, and then a
        // refresh is requested.
        data?.let { growthBook.setAttributes((it as Map<String, Any?>).toGbAttributes()) }
        growthBook.refreshCache()
    }

    /**
     * null becomes GBNull, booleans and numbers keep their types, and any other value, such as a
     * list, is passed on as its toString text.
     */
    private fun Map<String, Any?>.toGbAttributes(): Map<String, GBValue> = mapValues { (_, value) ->
        when (value) {
            null -> GBNull
            is Boolean -> value.toGbBoolean()
            is Number -> value.toGbNumber()
            else -> value.toString().toGbString()
        }
    }

    private companion object {
        /** Используется для тестов тогглов и GrowthBook */
        private const val GB_API_KEY_DEV = "GROWTHBOOK_DEV_CLIENT_KEY"

        /** Используется для prom контура */
        private const val GB_API_KEY_PROD = "GROWTHBOOK_PROD_CLIENT_KEY"

        /**
         * Delay before every background refresh, including the first one.
         */
        private const val UPDATE_GROWTH_BOOK_CACHE_DELAY = 600_000L // 10 min
    }
}
