/*
 * Fixes the set of FAQ entry surfaces, each paired with the camel-case string reported as its
 * analytics value.
 */
package com.torletor.kmp.faq.analytics

/**
 * Closed vocabulary for FAQ entry surfaces.
 */
public enum class FaqEntrySource(public val analyticsValue: String) {
    FAQ("faq"),
    PROFILE("profile"),
    /**
     * Underscored names become camel case, so ZOO_CLUB reports "zooClub".
     */
    ZOO_CLUB("zooClub"),
    POINTS_HISTORY("pointsHistory"),
    ORDER_STATUS("orderStatus"),
    DISCOVERY_CLUB("discoveryClub"),
    SUBSCRIPTIONS("subscriptions"),
    ONBOARDING("onboarding"),
    ORDER_HISTORY("orderHistory"),
    ORDER_DETAIL("orderDetail"),
    SBP("sbp"),
    DEEPLINK("deeplink"),
    CLUBS("clubs"),
}
