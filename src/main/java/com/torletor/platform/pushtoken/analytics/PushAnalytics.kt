package com.torletor.platform.pushtoken.analytics

interface PushAnalytics {
    fun pushOpened(
        pushId: String?,
        title: String?,
        campaignId: String?,
        hasImage: Boolean,
        pushType: String?,
        source: String?,
        clientType: String?,
        pushPromoId: String?,
        pushLink: String?,
        sms: String?,
        Push: String?,
        Admin: String?,
        pushCouponCode: String?,
        pushClass: String?,
        buttonLink: String?,
        buttonName: String?,
    )

    fun wifiStorePresenceNetworkFound(isAppFromScreenFocused: Boolean)

    fun wifiStorePresencePushShown()

    fun liveActivityOpened(
        userId: String,
        orderIdUnl: String,
        orderState: String,
        title: String,
        body: String,
        paySum: String,
        promoCode: String,
        deeplink: String,
    )
}
