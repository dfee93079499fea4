/*
 * Forwards analytics events and user properties to Firebase Analytics, or only to the debug logger
 * when isLogcatEnabled is set. setUserProperties pushes profile values to Firebase and records
 * cartId and buyerId. logEvent later reads those two fields to enrich each event, so events logged
 * before the first setUserProperties call carry no stored cart or buyer. Event parameters are
 * collected in a map, completed with defaults, shortened and copied into a Bundle, whose contents
 * are also returned as the dispatch result.
 */
package com.torletor.platform.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle

import com.lansatec.core.log.LentaLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository

class FirebaseAnalyticsImpl(
    private val toggleRepository: TogglesRepository,
    private val logger: LentaLogger,
    private val application: Application,
    private val addressesService: AddressesService,
    private val isLogcatEnabled: Boolean
) : AnalyticsTracker {

    override val providerName: String = "firebase"

    /**
     * Read from the toggle repository on every access, so a toggle change is seen without
     * recreating the tracker.
     */
    override val isEnabled: Boolean
        get() = toggleRepository.isFirebaseAnalyticsEnabled()

    /**
     * Both are written only by setUserProperties and read by logEvent; they stay null until the
     * first setUserProperties call.
     */
    private var cartId: String? = null
    private var buyerId: String? = null

    override fun logEvent(
        eventName: String,
        build: (HashMap<String, Any?>, ) -> Unit
    ): AnalyticsDispatchResult {
        val hashMap = HashMap<String, Any?>()
        build(hashMap)
        // Runs after build, so the helper receives the caller's entries together with the current
        // delivery type's name; the stored buyerId is handed to the next helper the same way.
        putDefaultReceivingMethodIfAbsent(addressesService.currentDeliveryType().name, hashMap)
        putDefaultBuyerIdIfAbsent(buyerId, hashMap)
        // Every String value, defaults included, is cut to its first 100 characters, e.g. a
        // 130-character value keeps only characters 0..99; non-String values pass through
        // unchanged.
        hashMap.entries.forEach {
            if (it.value is String) {
                it.setValue((it.value as String).take(100))
            }
        }
        val bundle = Bundle()
        // The stored cart id is put before the event's own entries and is not shortened; an event
        // entry named cart_id is put after it.
        cartId?.let {
            bundle.put(key = "cart_id", params = it)
        }
        hashMap.forEach {
            bundle.put(key = it.key, params = it.value)
        }
        // With logcat mode on, the event goes only to the logger and is never sent to Firebase;
        // the returned result is built the same way in both branches.
        if (isLogcatEnabled) {
            logger.logDebug("FirebaseAnalyticsImpl", "Event: $eventName ${if (bundle.isEmpty) "" else bundle}")
        } else {
            (FirebaseAnalytics.getInstance(application.applicationContext)).logEvent(eventName, bundle)
        }
        // params mirrors the Bundle's final contents, after defaults and truncation.
        return AnalyticsDispatchResult(
            providerName = providerName,
            event = eventName,
            params = bundle.keySet().associateWith { key -> bundle.get(key) }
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
        (FirebaseAnalytics.getInstance(application.applicationContext)).apply {
            // Nullable values such as id or crmClientNumber are passed through as they are, while
            // storeId below is written only when non-null, so a null storeId makes no store_id
            // call at all.
            setUserProperty("id", id)
            setUserProperty("launch_number", launchNumber.toString())
            setUserProperty("first_open_date", firstOpenDate)
            setUserProperty("days_using", daysUsing.toString())
            setUserProperty("cohort_day", cohortDay.toString())
            setUserProperty("cohort_week", cohortWeek.toString())
            setUserProperty("cohort_month", cohortMonth.toString())
            setUserProperty("push_permission", pushPermission.toString())
            setUserProperty("geo_permission", gpsPermission.toString())
            setUserProperty("experiments", toggleRepository.getExperiments(true))
            setUserProperty("hasGms", false.toString())
            setUserProperty("vpn", vpn.toString())
            setUserProperty("mission", null)
            setUserProperty("STORE", buildStore)
            storeId?.let {
                setUserProperty("store_id", it)
            }
            setUserProperty("crm_client_number", crmClientNumber)
            setUserProperty("buyer_id", buyerId)
            setUserProperty("adv_push_block", advPushBlock.toString())
            setUserProperty("device_id", installationId)

            // The Firebase user id is set only for a non-blank id, so a null or blank id makes no
            // setUserId call and leaves any earlier one in place.
            if (!id.isNullOrBlank()) {
                (FirebaseAnalytics.getInstance(application.applicationContext)).setUserId(id)
            }

            // The installation id is fetched asynchronously, so installation_id is set after this
            // method returns and only if the task succeeds; a failed task sets nothing.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    logger.logDebug("installation_id", task.result)
                    FirebaseAnalytics.getInstance(
                        application.applicationContext
                    ).setUserProperty("installation_id", task.result)
                }
            }
        }
        // Stored after the Firebase calls; every later logEvent call reads these values.
        this.cartId = cartId
        this.buyerId = buyerId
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
        (FirebaseAnalytics.getInstance(application.applicationContext)).apply {
            // Each flag is written only when non-null, so passing null makes no call for that
            // property and leaves its earlier value in place.
            doregFlg?.let { setUserProperty("loyalty_doreg_flg", it.toString()) }
            zooClubFlg?.let { setUserProperty("zoo_club_flg", it.toString()) }
            barClubFlg?.let { setUserProperty("bar_club_flg", it.toString()) }
            bonusGameFlg?.let { setUserProperty("bonus_game_flg", it.toString()) }
            subscriptionFlg?.let { setUserProperty("subscription_flg", it.toString()) }
            autoprolongationFlg?.let { setUserProperty("autoprolongation_flg", it.toString()) }
            discoveryClubFlg?.let { setUserProperty("discovery_club_flg", it.toString()) }
        }
    }
}
