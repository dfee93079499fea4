/*
 * Sends analytics events and user properties to a set of trackers, holding events in a queue until
 * two conditions are met. Sending opens once features are ready, which happens on a non-zero
 * GrowthBook refresh emission or after an optional timeout. It also needs user properties to have
 * reached the snowplow tracker, unless snowplow is not enabled. logEvent adds hub and mission
 * values to each event, queues it and tries a drain, which runs on whichever thread first passes
 * the readiness and in-progress flags. Tracker exceptions are logged and swallowed, except
 * cancellation and a snowplow user-properties failure, which propagate.
 */
package com.torletor.platform.analytics

import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository
import com.lansatec.core.log.LentaLogger
import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.address.api.kmp.AddressFulfillment
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor starts the readiness coroutines in the given scope, so they run only as long as
 * that scope does.
 */
class CoreAnalyticsImpl(
    private val trackers: Set<AnalyticsTracker>,
    private val lentaLogger: LentaLogger,
    private val cartCache: CartCache,
    private val addressFulfillment: AddressFulfillment,
    private val adjustDeviceIdRepository: AdjustDeviceIdRepository,
    private val gbProvider: GrowthBookExperimentsProvider,
    private val appDiagnosticsLogger: AppDiagnosticsLogger,
    scope: CoroutineScope,
    private val featuresReadyTimeoutMs: Long
) : CoreAnalytics {

    /**
     * Set at most once, by the first of the GrowthBook or timeout signals, and never cleared.
     */
    private val featuresReady = AtomicBoolean(false)
    /**
     * Becomes true after a user-properties call that reached snowplow or ran with snowplow
     * disabled; never cleared.
     */
    private val userPropertiesReady = AtomicBoolean(false)
    /**
     * Flips to true only when both flags above are true, and every drain checks it first.
     */
    private val readyToSend = AtomicBoolean(false)
    /**
     * Keeps two threads from draining at once; the caller that loses the compareAndSet returns and
     * relies on the holder to pick up its event.
     */
    private val drainInProgress = AtomicBoolean(false)
    private val analyticEvents = ConcurrentLinkedQueue<AnalyticEvent>()

    init {
        scope.launch {
            gbProvider.observeRefreshingData().collect {
                // Zero emissions are ignored, and the collector keeps running after readiness;
                // later non-zero emissions return at the compareAndSet in markFeaturesReady.
                if (it != 0) {
                    markFeaturesReady(reason = "growth_book")
                }
            }
        }

        // With a timeout of zero or less there is no fallback, so features become ready only
        // through GrowthBook.
        if (featuresReadyTimeoutMs > 0L) {
            scope.launch {
                delay(featuresReadyTimeoutMs)
                markFeaturesReady(reason = "timeout")
            }
        }
    }

    private fun markFeaturesReady(reason: String) {
        // compareAndSet lets the first signal win; the other signal later returns here without
        // logging or enabling again.
        if (!featuresReady.compareAndSet(false, true)) return
        lentaLogger.logDebug(TAG, "Analytics featuresReady via $reason")
        tryEnableSending()
    }

    private fun drainQueuedEvents() {
        val eventsQueue = this.analyticEvents
        // The outer loop exists so the flag can be released and taken again when events arrived
        // after the inner loop emptied the queue.
        while (readyToSend.get() && drainInProgress.compareAndSet(false, true)) {
            try {
                while (true) {
                    val event = eventsQueue.poll() ?: break
                    // The tracker list is filtered again for each event, so a tracker switched off
                    // mid-drain stops receiving later events.
                    enabledAnalytics().forEach { tracker ->
                        try {
                            tracker.logEvent(event.key) { params ->
                                params.putAll(event.params)
                            }
                        } catch (cancellation: CancellationException) {
                            // Cancellation is rethrown so the calling coroutine can stop; the
                            // event already polled is not put back, and finally still releases the
                            // flag.
                            throw cancellation
                        } catch (throwable: Exception) {
                            // Other failures are logged, the remaining trackers still get this
                            // event, and the event is not requeued.
                            logTrackerFailure(operation = "log_event", tracker = tracker, throwable = throwable)
                        }
                    }
                }
            } finally {
                drainInProgress.set(false)
            }
            // Example: thread B queues an event after A's last poll returned null, so B's
            // compareAndSet fails; A then finds the queue non-empty and loops again.
            if (eventsQueue.isEmpty()) break
        }
    }

    private fun tryEnableSending() {
        if (featuresReady.get() && userPropertiesReady.get()) {
            // Only the switch to ready flushes the backlog; after that, each logEvent drains its
            // own event.
            if (readyToSend.compareAndSet(false, true)) {
                drainQueuedEvents()
            }
        }
    }

    private fun enabledAnalytics(): List<AnalyticsTracker> {
        return trackers.filter {
            it.isEnabled
        }
    }

    private fun logTrackerFailure(operation: String, tracker: AnalyticsTracker, throwable: Exception) {
        // Wraps the original exception as the cause so the logged error carries the provider and
        // operation.
        val failure = RuntimeException(
            "Analytics tracker failure: provider=${tracker.providerName}, operation=$operation",
            throwable
        )
        lentaLogger.logError(failure, tag = TAG)
    }

    override fun logEvent(name: String, fillParams: HashMap<String, Any?>.() -> Unit) {
        val map = hashMapOf<String, Any?>()
        map.fillParams()
        // setValue on an entry during iteration is not a structural change, so the HashMap
        // iterator does not fail; enum values are replaced by their toAnalyticsString form.
        map.entries.forEach { entry ->
            (entry.value as? Enum<*>)?.let {
                entry.setValue(it.toAnalyticsString())
            }
        }

        cartCache.getCart()
            ?.deliveryStoreTitle
            ?.takeIf(String::isNotBlank)
            ?.let { deliveryStoreTitle ->
                val hubName = map[HUB_NAME_PARAM]
                // hub_name is filled only when missing or a blank string; a non-blank caller value
                // or any non-String value is kept. Example: hub_name = " " and a cart store title
                // "Store A" gives "Store A".
                if (hubName == null || hubName is String && hubName.isBlank()) {
                    map[HUB_NAME_PARAM] = deliveryStoreTitle
                }
            }

        // The mission value follows the same rule as hub_name: it is written only when the key is
        // absent or holds a blank string.
        addressFulfillment.mission().takeIf { it != null }?.let { mission ->
            val missionValue = map[MISSION_NAME_PARAM]
            if (missionValue == null || missionValue is String && missionValue.isBlank()) {
                map[MISSION_NAME_PARAM] = mission
            }
        }

        readyToSend.get()

        // Events are always queued first, even when ready, so the backlog and new events share one
        // FIFO order.
        analyticEvents.add(
            AnalyticEvent(key = name, params = map)
        )
        // Before readiness this returns at once and the event waits in the queue.
        drainQueuedEvents()
    }

    override fun setUserProperties(
        id: String?,
        userName: String?,
        email: String?,
        launchNumber: Int?,
        firstOpenDate: String?,
        daysUsing: Long?,
        isPushEnabled: Boolean,
        isGeoEnabled: Boolean,
        firstDay: Int,
        firstWeek: Int,
        firstMonth: Int,
        isVpnActive: Boolean,
        storeId: String?,
        appStoreName: String,
        cartId: String?,
        cardNumber: String?,
        pushToken: String?,
        crmClientNumber: String?,
        buyer: String?,
        advPushBlock: Int,
        deviceId: String
    ) {
        // The saved Adjust device id appears as adid in the debug message and is passed as every
        // tracker's advertisingId.
        val forcedAdid = adjustDeviceIdRepository.savedDeviceId
        val message: String =
            "Analytics User Properties set:\n" +
                    "id = $id,\n" +
                    "userName = $userName,\n" +
                    "email = $email,\n" +
                    "launchNumber = $launchNumber,\n" +
                    "firstOpenDate = $firstOpenDate,\n" +
                    "daysUsing = $daysUsing,\n" +
                    "isPushEnabled = $isPushEnabled,\n" +
                    "isGeoEnabled = $isGeoEnabled,\n" +
                    "firstDay = $firstDay,\n" +
                    "firstWeek = $firstWeek,\n" +
                    "firstMonth = $firstMonth,\n" +
                    "hasGms = false,\n" +
                    "isVpnActive = $isVpnActive,\n" +
                    "storeId = $storeId,\n" +
                    "storeAlias = null,\n" +
                    "storeDivision = null,\n" +
                    "storeRegion = null,\n" +
                    "storeCity = null,\n" +
                    "storeCityArea = null,\n" +
                    "missionType = null,\n" +
                    "adid = $forcedAdid,\n" +
                    "appStoreName = $appStoreName,\n" +
                    "cartId = $cartId,\n" +
                    "cardNumber = $cardNumber,\n" +
                    "pushToken = $pushToken,\n" +
                    "buyer = $buyer,\n" +
                    "crmClientNumber = $crmClientNumber,\n" +
                    "advPushBlock = $advPushBlock,\n" +
                    "deviceId = $deviceId,\n"
        lentaLogger.logDebug(TAG, message)

        val enabledTrackers = enabledAnalytics()
        val snowplowEnabled = enabledTrackers.any { it.providerName == SNOWPLOW_PROVIDER_NAME }
        // Starts true when snowplow is not enabled, so no tracker's result gates readiness; with
        // snowplow enabled, only snowplow's success sets it.
        var isUserPropertiesSent = !snowplowEnabled

        enabledTrackers.forEach { tracker ->
            try {
                tracker.setUserProperties(
                    id = id,
                    userName = userName,
                    email = email,
                    launchNumber = launchNumber,
                    firstOpenDate = firstOpenDate,
                    daysUsing = daysUsing,
                    isPushEnabled = isPushEnabled,
                    isGeoEnabled = isGeoEnabled,
                    firstDay = firstDay,
                    firstWeek = firstWeek,
                    firstMonth = firstMonth,
                    isVpnActive = isVpnActive,
                    storeId = storeId,
                    appStoreName = appStoreName,
                    advertisingId = forcedAdid,
                    cartId = cartId,
                    cardNumber = cardNumber,
                    pushToken = pushToken,
                    crmClientNumber = crmClientNumber,
                    buyer = buyer,
                    advPushBlock = advPushBlock,
                    deviceId = deviceId
                )
                if (tracker.providerName == SNOWPLOW_PROVIDER_NAME) {
                    isUserPropertiesSent = true
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Exception) {
                // Failures from trackers other than snowplow are logged and do not affect
                // readiness.
                logTrackerFailure(
                    operation = "set_user_properties",
                    tracker = tracker,
                    throwable = throwable
                )
                // A snowplow failure is rethrown after logging, so trackers later in the set are
                // skipped and readiness stays unset; events keep queueing until a later call
                // succeeds.
                if (tracker.providerName == SNOWPLOW_PROVIDER_NAME) {
                    throw throwable
                }
            }
        }

        if (isUserPropertiesSent) {
            // Never reset, so a later failing call cannot close sending once it has opened.
            userPropertiesReady.set(true)
            tryEnableSending()
        }
    }

    override fun setUserLoyaltyProperties(
        doregFlg: Boolean?,
        zooClubFlg: Boolean?,
        barClubFlg: Boolean?,
        bonusGameFlg: Boolean?,
        subscriptionFlg: Boolean?,
        autoprolongationFlg: Boolean?,
        discoveryClubFlg: Boolean?
    ) {
        // Each flag is logged only when non-null, but trackers receive all seven values, nulls
        // included.
        doregFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: loyalty_doreg_flg = $it") }
        zooClubFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: zoo_club_flg = $it") }
        barClubFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: bar_club_flg = $it") }
        bonusGameFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: bonus_game_flg = $it") }
        subscriptionFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: subscription_flg = $it") }
        autoprolongationFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: autoprolongation_flg = $it") }
        discoveryClubFlg?.let { lentaLogger.logDebug(TAG, "Analytics User Loyalty Properties set: discovery_club_flg = $it") }

        // There is no try/catch here, so an exception from one tracker propagates and the
        // remaining trackers are skipped; loyalty properties do not affect readiness.
        enabledAnalytics().forEach { tracker ->
            tracker.setUserLoyaltyProperties(
                doregFlg = doregFlg,
                zooClubFlg = zooClubFlg,
                barClubFlg = barClubFlg,
                bonusGameFlg = bonusGameFlg,
                subscriptionFlg = subscriptionFlg,
                autoprolongationFlg = autoprolongationFlg,
                discoveryClubFlg = discoveryClubFlg
            )
        }
    }
}

private const val HUB_NAME_PARAM = "hub_name"
private const val MISSION_NAME_PARAM = "mission"
/**
 * Compared with providerName to decide whether user properties gate sending.
 */
private const val SNOWPLOW_PROVIDER_NAME = "snowplow"
private const val TAG = "CoreAnalyticsImpl"
