/*
 * Turns sign-in state, the cached delivery mode and an offline-prices snapshot into two eagerly
 * shared UI flows: whether the user has actual subscriptions, and which subscription promo to
 * show, if any. It also drives a loyalty status coordinator. The flag comes from coordinator
 * state, and the promo combines that flag with sign-in and delivery mode. Until start runs,
 * isAuthorized stays false, so every lifecycle hook sends nothing. start snapshots auth and store
 * under a lock, then launches collectors that keep those values current and send requests tagged
 * with a session generation.
 */
package ru.talrolor.ui.subscriptions.integration

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusRequestContext
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusState
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.OFFLINE_SUBSCRIPTION_GUIDS
import com.torletor.platform.subscriptions.offlineprices.OfflineSubscriptionExperiment
import com.torletor.platform.subscriptions.offlineprices.OfflineSubscriptionExperimentSelection
import com.torletor.platform.subscriptions.offlineprices.SubscriptionExperimentGroup
import com.torletor.platform.subscriptions.offlineprices.SubscriptionMode
import com.torletor.platform.subscriptions.offlineprices.SubscriptionOfflinePricesSource
import com.torletor.platform.subscriptions.offlineprices.SubscriptionPromo
import com.torletor.platform.subscriptions.offlineprices.SubscriptionPromoKind
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.subscriptions.offlineprices.selectOfflineSubscriptionExperiment
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SubscriptionStatusRuntimeImpl(
    private val appScope: CoroutineScope,
    private val dispatchers: AppDispatchers,
    private val authStatusDataSource: AuthStatusDataSource,
    private val addressesService: Lazy<AddressesService>,
    private val coordinator: LoyaltyProgramStatusCoordinator,
    private val subscriptionOfflinePricesSource: SubscriptionOfflinePricesSource,
) : SubscriptionStatusRuntime {
    /**
     * Guards started, sessionGeneration, isAuthorized and storeId, which are written by two io
     * collectors and read by caller threads; coordinator calls are made after the lock is
     * released.
     */
    private val lifecycleLock = Any()
    private var started: Boolean = false
    /**
     * Starts at 1 if signed in at start, else 0, and each sign-in flip adds one: start signed in
     * gives 1, sign-out gives 2, sign-in gives 3, and the new context carries 3.
     */
    private var sessionGeneration: Long = 0L
    private var isAuthorized: Boolean = false
    private var storeId: String? = null
    /**
     * Counts successful purchases seen by this instance; observers get a new value after each one.
     */
    private val mutablePurchaseRevision = MutableStateFlow(0L)

    /**
     * Null while the coordinator is not Available or the record has no status, so null means
     * unknown rather than false.
     */
    override val hasActualSubscriptions: StateFlow<Boolean?> = coordinator.state
        .map { state -> (state as? LoyaltyProgramStatusState.Available)?.record?.status?.hasActualSubscriptions }
        .distinctUntilChanged()
        .stateIn(appScope, SharingStarted.Eagerly, null)

    /**
     * The snapshot is read through current() only when one of the three inputs emits, so a
     * snapshot change alone does not recompute the promo.
     */
    override val promo: StateFlow<SubscriptionPromo?> = combine(
        authStatusDataSource.isAuthorizedFlow,
        hasActualSubscriptions,
        addressesService.get().cachedDeliveryModeDataFlow,
    ) { isAuthorized: Boolean, hasActualSubscriptions: Boolean?, deliveryModeData: DeliveryModeData? ->
        val mode = when (deliveryModeData?.type ?: DeliveryType.delivery) {
            // With no cached delivery mode the type falls back to delivery, which gives DELIVERY
            // and the online group.
            DeliveryType.delivery -> SubscriptionMode.DELIVERY
            DeliveryType.pickup -> SubscriptionMode.PICKUP
            DeliveryType.shop -> SubscriptionMode.SHOP
        }
        val storeId = deliveryModeData?.storeId?.toString()
        val snapshot = subscriptionOfflinePricesSource.current()
        val config = snapshot.config
        // A promo appears only when the user is signed in, the flag is exactly false (null hides
        // it) and a config exists.
        if (!isAuthorized || hasActualSubscriptions != false || config == null)
            return@combine null
        val onlineSelection = snapshot.onlineGroup
        // Picks the mode's config entry, the experiment group and the promo kind; delivery and
        // pickup share the online group and both use the ONLINE kind.
        val (subscription, enrollmentState, experimentOrigin) = when (mode) {
            SubscriptionMode.SHOP -> {
                // In shop mode the store must select an offline experiment, otherwise there is no
                // promo; the experiment chooses which offline group applies.
                val selected = selectOfflineSubscriptionExperiment(config, storeId)
                    as? OfflineSubscriptionExperimentSelection.Selected ?: return@combine null
                when (selected.experiment) {
                    OfflineSubscriptionExperiment.EXISTING -> Triple(config.modes.shop, snapshot.offlineExistingGroup, SubscriptionPromoKind.OFFLINE_EXISTING)
                    OfflineSubscriptionExperiment.NEW_PURCHASE -> Triple(config.modes.shop, snapshot.offlineNewPurchaseGroup, SubscriptionPromoKind.OFFLINE_NEW_PURCHASE)
                }
            }
            SubscriptionMode.DELIVERY -> Triple(
                config.modes.delivery,
                onlineSelection,
                SubscriptionPromoKind.ONLINE
            )

            SubscriptionMode.PICKUP -> Triple(
                config.modes.pickup,
                onlineSelection,
                SubscriptionPromoKind.ONLINE
            )
        }
        // Only users in the TEST group get a promo; any other group yields null.
        if (enrollmentState != SubscriptionExperimentGroup.TEST) return@combine null
        // Extracts the subscription id from a web link or an app deeplink.
        val subscriptionId = subscription.deeplink?.takeIf(String::isNotBlank)?.substringBefore('#')?.substringBefore('?')
            ?.trimEnd('/')?.let { deeplink ->
                val (httpPrefix, relativePrefix) = "https://shop.example/subscriptions/" to "subscriptions/"
                when {
                    deeplink.startsWith(httpPrefix, ignoreCase = true) -> deeplink.substring(httpPrefix.length)
                    // A link with no "://", or one that starts with it, has no scheme and is
                    // rejected.
                    deeplink.indexOf("://") <= 0 -> null
                    deeplink.substring(0, deeplink.indexOf("://")).equals("http", true) ||
                            deeplink.substring(0, deeplink.indexOf("://")).equals("https", true) -> null
                    // A non-web scheme must be followed directly by the relative prefix, compared
                    // ignoring case, or the link is rejected.
                    !deeplink.substring(deeplink.indexOf("://") + 3).startsWith(relativePrefix, true) -> null
                    else -> deeplink.substring(deeplink.indexOf("://") + 3 + relativePrefix.length)
                }
            }
            ?.takeIf { value -> value.isNotBlank() && '/' !in value } ?: return@combine null
        // The analytics experiment name is fixed by the promo kind, not by mode, so delivery and
        // pickup report the same name.
        val analyticsExperiment = when (experimentOrigin) {
            SubscriptionPromoKind.ONLINE -> "exp_subscription_ui_online"
            SubscriptionPromoKind.OFFLINE_EXISTING -> "exp_subscription_ui_offline_existing"
            SubscriptionPromoKind.OFFLINE_NEW_PURCHASE -> "exp_subscription_purchase_offline_new"
        }
        // contentGuid holds the parsed id, while deeplink is passed on unmodified; a blank id or
        // one with '/' has already returned null.
        SubscriptionPromo(
            kind = experimentOrigin,
            mode = mode,
            experiment = analyticsExperiment,
            group = enrollmentState,
            contentGuid = subscriptionId,
            deeplink = subscription.deeplink,
            catalogBannerText = subscription.catalogBannerText,
            pdpBannerText = subscription.pdpBannerText,
            skuExclusions = config.targeting.skuExclusions,
        )
    }.distinctUntilChanged().stateIn(appScope, SharingStarted.Eagerly, null)

    override val purchaseRevision: StateFlow<Long>
        get() = mutablePurchaseRevision

    /**
     * Returns null if signed out. Otherwise it requests status and suspends until the state is
     * neither Loading nor a refreshing Available, then returns that state's flag, or null for any
     * other settled state.
     */
    override suspend fun refreshAfterAuthorization(): Boolean? {
        val context = currentContextIfAuthorized() ?: return null
        coordinator.ensureRequest(context)
        val state = coordinator.state.first { state ->
            state !is LoyaltyProgramStatusState.Loading && (state !is LoyaltyProgramStatusState.Available || !state.isRefreshing)
        }
        return (state as? LoyaltyProgramStatusState.Available)?.record?.status?.hasActualSubscriptions
    }

    /**
     * Only asks the coordinator to refresh if needed; the coordinator decides whether a request is
     * sent.
     */
    override fun onScreenResumed() {
        currentContextIfAuthorized()?.let(coordinator::refreshIfNeeded)
    }

    /**
     * The revision is bumped even when signed out, and then a forced refresh follows only if
     * signed in.
     */
    override fun onPurchaseSucceeded() {
        mutablePurchaseRevision.value += 1L
        currentContextIfAuthorized()?.let(coordinator::hardRefresh)
    }

    override fun onSubscriptionEnded() {
        currentContextIfAuthorized()?.let(coordinator::hardRefresh)
    }

    /**
     * Reads the cached delivery mode at call time, not through the flow. True only in SHOP mode
     * when the store selects an experiment and that experiment's group is TEST; unlike promo,
     * there is no sign-in or flag check.
     */
    override fun isOfflineSubscriptionPriceShown(): Boolean {
        val deliveryModeData = addressesService.get().cachedDeliveryModeData
        val mode = when (deliveryModeData?.type ?: DeliveryType.delivery) {
            DeliveryType.delivery -> SubscriptionMode.DELIVERY
            DeliveryType.pickup -> SubscriptionMode.PICKUP
            DeliveryType.shop -> SubscriptionMode.SHOP
        }
        val storeId = deliveryModeData?.storeId?.toString()
        val snapshot = subscriptionOfflinePricesSource.current()

        return mode == SubscriptionMode.SHOP &&
                when ((selectOfflineSubscriptionExperiment(snapshot.config, storeId) as? OfflineSubscriptionExperimentSelection.Selected)?.experiment) {
                    OfflineSubscriptionExperiment.EXISTING -> snapshot.offlineExistingGroup == SubscriptionExperimentGroup.TEST
                    OfflineSubscriptionExperiment.NEW_PURCHASE -> snapshot.offlineNewPurchaseGroup == SubscriptionExperimentGroup.TEST
                    null -> false
                }
    }

    /**
     * Lowercases the guid before checking OFFLINE_SUBSCRIPTION_GUIDS. Guids outside the set are
     * always allowed, and for listed guids only a store that selects NEW_PURCHASE with a non-TEST
     * group returns false. Delivery mode is not checked.
     */
    override fun isOfflinePurchaseAllowed(guid: String): Boolean {
        val deliveryModeData = addressesService.get().cachedDeliveryModeData
        val storeId = deliveryModeData?.storeId?.toString()
        val snapshot = subscriptionOfflinePricesSource.current()
        return guid.lowercase() !in OFFLINE_SUBSCRIPTION_GUIDS ||
                when ((selectOfflineSubscriptionExperiment(snapshot.config, storeId) as? OfflineSubscriptionExperimentSelection.Selected)?.experiment) {
                    OfflineSubscriptionExperiment.EXISTING -> true
                    OfflineSubscriptionExperiment.NEW_PURCHASE -> snapshot.offlineNewPurchaseGroup == SubscriptionExperimentGroup.TEST
                    null -> true
                }
    }

    override fun start() {
        // Only the first call sets state and launches collectors; later calls do nothing.
        val shouldStart = synchronized(lifecycleLock) {
            if (started) return@synchronized false
            started = true
            isAuthorized = authStatusDataSource.isAuthorized()
            sessionGeneration = if (isAuthorized) 1L else 0L
            storeId = addressesService.get().cachedDeliveryModeData?.storeId?.toString()
            true
        }
        if (shouldStart) {
            // A flow value equal to the stored auth state is skipped, so the first emission that
            // matches the start snapshot sends no request.
            appScope.launch(dispatchers.io) {
                authStatusDataSource.isAuthorizedFlow
                    .collect { authorized ->
                        val context = synchronized(lifecycleLock) {
                            if (authorized == isAuthorized) return@collect
                            isAuthorized = authorized
                            sessionGeneration += 1L
                            // Signing out gives no context, so the coordinator is invalidated
                            // instead of asked for data.
                            if (authorized) LoyaltyProgramStatusRequestContext(sessionGeneration, storeId) else null
                        }
                        if (context == null) coordinator.invalidate() else coordinator.ensureRequest(context)
                    }
            }
            // A store change keeps the session generation and forces a refresh only while signed
            // in; while signed out only the stored store id changes.
            appScope.launch(dispatchers.io) {
                addressesService.get().cachedDeliveryModeDataFlow
                    .map { it?.storeId?.toString() }
                    .distinctUntilChanged()
                    .collect { newStoreId ->
                        val context = synchronized(lifecycleLock) {
                            if (newStoreId == storeId) return@collect
                            storeId = newStoreId
                            if (isAuthorized) LoyaltyProgramStatusRequestContext(sessionGeneration, newStoreId) else null
                        }
                        context?.let(coordinator::hardRefresh)
                    }
            }
            // Sends the first forced refresh with the generation and store taken at start, if
            // signed in.
            currentContextIfAuthorized()?.let(coordinator::hardRefresh)
        }
    }

    /**
     * Every request context is built under the lock, so generation and store id come from one
     * consistent moment.
     */
    private fun currentContextIfAuthorized(): LoyaltyProgramStatusRequestContext? = synchronized(lifecycleLock) {
        if (isAuthorized) LoyaltyProgramStatusRequestContext(sessionGeneration, storeId) else null
    }
}
