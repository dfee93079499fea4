package com.torletor.platform.coupons.allcoupons

enum class AllCouponsDataSourceAnalytics {
    CARD1,
    DEEPLINK,
    MAIN_PAGE,
}
