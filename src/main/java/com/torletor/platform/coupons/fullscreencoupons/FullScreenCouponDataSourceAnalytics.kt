package com.torletor.platform.coupons.fullscreencoupons

enum class FullScreenCouponDataSourceAnalytics {
    MAIN_PAGE,
    CARD,
    COUPONS,
    DEEPLINK,
    SCANNER,
    SUBSCRIPTIONS,
    ZOO,
    ZOO_COUPONS,
}
