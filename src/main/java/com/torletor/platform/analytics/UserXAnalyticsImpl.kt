/*
 * Sends events straight to UserX with every parameter turned into text, and sets the UserX user
 * id. Unlike the Firebase and Snowplow trackers, it has no toggle or logcat mode, adds no default
 * parameters and keeps no state between calls.
 */
package com.torletor.platform.analytics

import pro.userx.UserX

class UserXAnalyticsImpl : AnalyticsTracker {

    override val providerName: String = "userX"

    /**
     * Always true, with no toggle check.
     */
    override val isEnabled: Boolean = true

    override fun logEvent(
        eventName: String,
        build: (HashMap<String, Any?>, ) -> Unit
    ): AnalyticsDispatchResult {
        val hashMap = HashMap<String, Any?>()
        build(hashMap)
        val properties = HashMap<String, String>()
        hashMap.forEach {
            // Each value becomes its toString text, so null becomes "null" and an enum becomes its
            // name unless it overrides toString.
            properties[it.key] = it.value.toString()
        }
        // Called on every logEvent; the returned params are the same string map that was sent.
        UserX.addEvent(eventName, properties)
        return AnalyticsDispatchResult(
            providerName = providerName,
            event = eventName,
            params = properties.toMap()
        )
    }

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
        // UserX receives userId, not the id parameter that the Firebase and Snowplow trackers use
        // as their user id.
        UserX.setUserId(userId)
    }

    override fun setUserLoyaltyProperties(
        doregFlg: Boolean?,
        zooClubFlg: Boolean?,
        barClubFlg: Boolean?,
        bonusGameFlg: Boolean?,
        subscriptionFlg: Boolean?,
        autoprolongationFlg: Boolean?,
        discoveryClubFlg: Boolean?
    ) {}
}
