/*
 * Declares the analytics events of the order-rating flow: the rating prompt being shown, the rate
 * button being pressed, and a rating being submitted with its score and optional comment.
 */
package com.torletor.platform.rate.analytics

import java.util.Date

@Suppress("LongParameterList")
interface RateAnalytics {
    fun orderRatingAvailableShown(
        orderId: String?,
        notificationDate: Date?,
        deliveryType: String?,
        tabSelected: String?
    )

    fun evaluateOrderButtonPressed(
        orderId: String?,
        deliveryDate: Date?,
        source : RateSource,
        deliveryType: String?
    )

    /**
     * Only orderId and comment have defaults, so a submission must supply the date, source, order
     * number and rating.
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
