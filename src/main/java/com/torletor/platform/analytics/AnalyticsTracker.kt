/*
 * Contract for an analytics provider: a name and an enabled flag, event logging with parameters
 * filled by a caller lambda, and setters for user and loyalty profile properties.
 */
package com.torletor.platform.analytics

interface AnalyticsTracker {
    val providerName: String
    val isEnabled: Boolean

    /**
     * The caller's build lambda receives a mutable map to fill with the event's parameters.
     */
    fun logEvent(eventName: String, build: (HashMap<String, Any?>) -> Unit): AnalyticsDispatchResult?

    fun setUserProperties(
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
        advertisingId: String?,
        appStoreName: String,
        cartId: String?,
        cardNumber: String?,
        pushToken: String?,
        crmClientNumber: String?,
        buyer: String?,
        advPushBlock: Int,
        deviceId: String
    )

    /**
     * The loyalty flags are nullable, unlike the Boolean flags of setUserProperties.
     */
    fun setUserLoyaltyProperties(
        doregFlg: Boolean?,
        zooClubFlg: Boolean?,
        barClubFlg: Boolean?,
        bonusGameFlg: Boolean?,
        subscriptionFlg: Boolean?,
        autoprolongationFlg: Boolean?,
        discoveryClubFlg: Boolean?
    )
}
