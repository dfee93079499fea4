package com.lorsatro.core

interface CoreAnalytics {

    /**
     * The params lambda fills the event's parameter map; the default adds no parameters.
     */
    fun logEvent(
        eventName: String,
        params: HashMap<String, Any?>.() -> Unit = {}
    )

    fun setUserProperties(
        flow: String?,
        mode: String?,
        type: String?,
        operationsCount: Int?,
        leadField: String?,
        buyerId: Long?,
        isCleaned: Boolean,
        isModerationShowed: Boolean,
        daysInCart: Int,
        dayCount: Int,
        monthCount: Int,
        leadModerationEnabled: Boolean,
        customerCardStatus: String?,
        customerCardProductStatus: String?,
        appVersion: String?,
        buildNumber: String?,
        deviceId: String?,
        sessionId: String?,
        platform: String?,
        timeFromLatestAutomerge: Int,
        loyaltyClubStatus: String?,
    )

    /**
     * Every flag defaults to null, so callers name only the flags they have.
     */
    fun setUserLoyaltyProperties(
        isCleaned: Boolean? = null,
        isModerationShowed: Boolean? = null,
        isOdoMismatch: Boolean? = null,
        isBadNet: Boolean? = null,
        isTimeout: Boolean? = null,
        isFailedLogin: Boolean? = null,
        isUserInteractionDetected: Boolean? = null
    )
}
