/*
 * Sends analytics events to a Snowplow tracker as self-describing JSON, or only to the debug
 * logger in logcat mode. setUserProperties and setUserLoyaltyProperties merge values into a shared
 * user property map and record the cart id, buyer id and subject user id. logEvent snapshots that
 * state, merges it with the event's own parameters and builds an event_name, event_properties and
 * user_properties payload. stateLock guards that shared state and the tracker's subject, and every
 * read and write of them here happens while holding it.
 */
package com.torletor.platform.analytics

import android.annotation.SuppressLint
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SnowplowAnalyticsImpl(
    private val toggleRepository: TogglesRepository,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val isLogcatEnabled: Boolean,
    private val tracker: TrackerController
) : AnalyticsTracker {

    private val stateLock = Any()

    private companion object {
        // Turns a property map into a list of key/value maps, dropping entries whose key is in
        // keysToDrop or whose value is null, and converting enum values with toAnalyticsString;
        // e.g. {a=1, b=null, experiments=x} with keysToDrop [experiments] yields [{key=a,
        // value=1}]. Output order follows the HashMap's iteration order, not insertion order.
        private fun createProperties(
            keysToDrop: List<String>,
            properties: HashMap<String, Any?>
        ): ArrayList<Map<String, Any?>> {
            return properties
                .toMap()
                .map {
                    var value =
                        if (keysToDrop.any { toDrop -> toDrop.equals(it.key) }) {
                            null
                        } else {
                            it.value
                        }
                    if (value != null) {
                        value = if (value is Enum<*>) {
                            value.toAnalyticsString()
                        } else {
                            value
                        }
                        mapOf("key" to it.key, "value" to value)
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .fold(ArrayList()) { result, next ->
                    result.add(next)
                    result
                }
        }
    }

    override val isEnabled: Boolean
        get() = toggleRepository.isSnowplowAnalyticsEnabled()

    override val providerName: String = "snowplow"

    /**
     * Merged across calls rather than replaced, so keys set earlier, such as loyalty flags, stay
     * until overwritten; keys stored with a null value are dropped by createProperties and never
     * sent.
     */
    private val userProperties: HashMap<String, Any?> = HashMap()
    private var cartId: String? = null
    private var buyerId: String? = null
    private var subjectUserId: String? = null

    override fun logEvent(
        eventName: String,
        build: (HashMap<String, Any?>, ) -> Unit
    ): AnalyticsDispatchResult {
        val properties: HashMap<String, Any?>
        val propertiesCartId: String?
        val propertiesBuyerId: String?
        val propertiesSubjectUserId: String?
        synchronized(stateLock) {
            // Copies are taken under the lock so that build and the rest of the method run without
            // holding it, and the event sees one consistent set of user state.
            properties = HashMap(userProperties)
            propertiesCartId = cartId
            propertiesBuyerId = buyerId
            propertiesSubjectUserId = subjectUserId
        }
        val hashMap = HashMap<String, Any?>()
        build(hashMap)
        putDefaultReceivingMethodIfAbsent(
            defaultReceivingMethod = addressesService.currentDeliveryType().name,
            params = hashMap
        )

        // An event buyer_id that is missing, not a String, blank or the text "null" in any case
        // (e.g. "NULL") is removed; the stored buyer id, normalised the same way, is then handed
        // to the helper.
        val buyerId = (hashMap["buyer_id"] as? String)
        if (buyerId.isNullOrBlank() || buyerId.equals("null", true)) {
            hashMap.remove("buyer_id")
        }
        putDefaultBuyerIdIfAbsent(
            buyerId =
                propertiesBuyerId.let { buyerId ->
                    if (buyerId.isNullOrBlank() || buyerId.equals("null", true)) {
                        null
                    } else {
                        buyerId
                    }
                },
            params = hashMap
        )

        // A missing, non-String or blank event cart_id is replaced by the stored cart id when that
        // is non-blank, e.g. "" with a stored "c1" becomes "c1"; otherwise the key is left out.
        val cartId = (hashMap["cart_id"] as? String)
        if (cartId.isNullOrBlank()) {
            hashMap.remove("cart_id")
            propertiesCartId?.let {
                propertiesCartId.let { cartId ->
                    if (cartId.isNullOrBlank()) {
                        null
                    } else {
                        cartId
                    }
                }?.let {
                    hashMap.put("cart_id", it)
                }
            }
        }

        // event_name is always present; event_properties and user_properties are added only when
        // their maps are non-empty.
        val eventData = hashMapOf(
            "event_name" to eventName,
            *if (hashMap.isEmpty()) {
                emptyArray()
            } else {
                arrayOf("event_properties" to createProperties(emptyList(), hashMap))
            },
            *if (properties.isEmpty()) {
                emptyArray()
            } else {
                arrayOf(
                    "user_properties" to
                        createProperties(
                            keysToDrop =
                                if (isLogcatEnabled && !toggleRepository.isShowExperimentsInAnalyticsLog()) {
                                    listOf("experiments")
                                } else {
                                    emptyList()
                                },
                            properties = properties
                        )
                )
            }
        )

        if (isLogcatEnabled) {
            logger.logDebug("SnowplowAnalyticsImpl", "Event: $eventName $eventData")
        } else {
            // The schema URI is fixed, so any change to eventData's layout is still sent under
            // this same schema version.
            val catalog = SelfDescribingJson(
                "iglu:com.firebase.lenta-online/event/jsonschema/1-1-0",
                eventData
            )
            val selfDescribing = SelfDescribing(catalog)
            // The subject's user id is switched to the snapshot id for this one track call, then
            // restored in finally to the current field value, since setUserProperties may have
            // changed it after the snapshot; holding the lock keeps setUserProperties from
            // changing the subject in between.
            synchronized(stateLock) {
                try {
                    tracker.subject.setUserId(propertiesSubjectUserId)
                    tracker.track(selfDescribing)
                } finally {
                    tracker.subject.setUserId(subjectUserId)
                }
            }
        }
        // params is the payload map in both modes, including logcat mode, where nothing reaches
        // the tracker.
        return AnalyticsDispatchResult(
            providerName = providerName,
            event = eventName,
            params = eventData.toMap()
        )
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    override fun setUserProperties(
        id: String?,
        externalError: String?,
        externalSection: String?,
        launchNumber: Int?,
        firstOpenDate: String?,
        daysUsing: Long?,
        pushPermission: Boolean,
        gpsPermission: Boolean,
        cohortDay: Int,
        cohortWeek: Int,
        cohortMonth: Int,
        vpn: Boolean,
        storeId: String?,
        externalBranch: String?,
        buildStore: String,
        cartId: String?,
        reserveOrderFlg: String?,
        userId: String?,
        crmClientNumber: String?,
        buyerId: String?,
        advPushBlock: Int,
        installationId: String
    ) {
        // Read before taking the lock, so the repository call does not run while the lock is held.
        val experiments = toggleRepository.getExperiments(true)
        synchronized(stateLock) {
            tracker.subject.setUserId(id)
            with(userProperties) {
                put("id", id)
                put("launch_number", launchNumber)
                put("first_open_date", firstOpenDate)
                put("days_using", daysUsing)
                put("cohort_day", cohortDay)
                put("cohort_week", cohortWeek)
                put("cohort_month", cohortMonth)
                put("push_permission", pushPermission)
                put("geo_permission", gpsPermission)
                put("experiments", experiments)
                put("hasGms", false)
                put("vpn", vpn)
                // A null value keeps the key in the map, but createProperties drops it, so mission
                // never reaches a payload.
                put("mission", null)
                put("STORE", buildStore)
                // A null storeId leaves any earlier store_id entry in the map.
                storeId?.let {
                    put("store_id", it)
                }
                put("crm_client_number", crmClientNumber)
                // Stored under buyer, while logEvent takes its buyer_id default from the buyerId
                // field set below.
                put("buyer", buyerId)
                put("adv_push_block", advPushBlock)
                put("device_id", installationId)
            }
            this.cartId = cartId
            this.buyerId = buyerId
            // Records the id just given to the tracker subject; logEvent restores the subject to
            // this value after each track call.
            this.subjectUserId = id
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
    ): Unit = synchronized(stateLock) {
        with(userProperties) {
            // Only non-null flags are stored, so null keeps the earlier value; the same lock as
            // logEvent's snapshot keeps an event from seeing a half-applied update.
            doregFlg?.let { put("loyalty_doreg_flg", it) }
            zooClubFlg?.let { put("zoo_club_flg", it) }
            barClubFlg?.let { put("bar_club_flg", it) }
            bonusGameFlg?.let { put("bonus_game_flg", it) }
            subscriptionFlg?.let { put("subscription_flg", it) }
            autoprolongationFlg?.let { put("autoprolongation_flg", it) }
            discoveryClubFlg?.let { put("discovery_club_flg", it) }
        }
    }

}
