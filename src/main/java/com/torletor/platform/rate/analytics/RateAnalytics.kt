package com.torletor.platform.rate.analytics

import java.util.Date

@Suppress("LongParameterList")
interface RateAnalytics {
    fun orderRatingAvailableShown(
        orderId: String,
        date: Date,
        orderNumber: String,
        shopName: String
    )

    fun evaluateOrderButtonPressed(
        orderId: String,
        date: Date,
        source : RateSource,
        orderNumber: String
    )

    /**
     * orderId and comment have null defaults, so callers may omit them; the other events require
     * orderId.
     */
    fun evaluateOrderPressed(
        orderId: String? = null,
        date: Date,
        source : RateSource,
        orderNumber: String,
        rating: Int,
        comment: String? = null,
    )
}
