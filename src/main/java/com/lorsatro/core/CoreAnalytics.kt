/*
 * Defines the analytics sink that the event classes report to. Events are logged by name with a
 * builder lambda that fills a HashMap of parameters. User and loyalty properties are set through
 * separate calls. trackEvent routes through logEvent, so an implementation only has to handle
 * logEvent for both paths.
 */
package com.lorsatro.core

interface CoreAnalytics {

    /**
     * The params lambda runs with a map as its receiver, and it defaults to a builder that adds no
     * entries.
     */
    fun logEvent(
        eventName: String,
        params: HashMap<String, Any?>.() -> Unit = {}
    )

    fun trackEvent(event: CoreEvent) = logEvent(event.name, event.params)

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
        appStoreName: String,
        cartId: String?,
        cardNumber: String?,
        pushToken: String?,
        crmClientNumber: String?,
        buyer: String?,
        advPushBlock: Int,
        deviceId: String,
    )

    /**
     * This overload has a body returning Unit, so implementations may skip it. Every argument
     * defaults to null, so a call with no arguments resolves to this overload rather than the
     * seven-flag one.
     */
    fun setUserLoyaltyProperties(
        isCleaned: Boolean? = null,
        isModerationShowed: Boolean? = null,
        isOdoMismatch: Boolean? = null,
        isBadNet: Boolean? = null,
        isTimeout: Boolean? = null,
        isFailedLogin: Boolean? = null,
        isUserInteractionDetected: Boolean? = null,
        isLogged: Boolean? = null,
        b2cAuth: Boolean? = null,
        autoActivation: Boolean? = null,
        isEpcExist: Boolean? = null,
        isProCard: Boolean? = null,
        isPointsEnough: Boolean? = null,
        isDefaultStoreSet: Boolean? = null,
        isSparbrandUserOrProTrialUser: Boolean? = null,
        isEatmaniaSubscriber: Boolean? = null,
        isFarercashSubscriber: Boolean? = null,
    ) = Unit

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
