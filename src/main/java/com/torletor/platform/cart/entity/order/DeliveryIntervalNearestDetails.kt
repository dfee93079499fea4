package com.torletor.platform.cart.entity.order

import java.util.Date

data class DeliveryIntervalNearestDetails(
    val selectedInterval: IntervalSelectedDetailsItem,
    val nearestInterval: IntervalShortDetailsItem,
    val intervalsInfo: IntervalsInfoDetailsItem
) {

    data class IntervalSelectedDetailsItem(
        val id: String,
        val idOriginal: String,
        val price: Int,
        val date: Date?,
        val timeWindowFrom: Date,
        val timeWindowTo: Date
    )

    data class IntervalShortDetailsItem(
        val id: String,
        val idOriginal: String,
        val price: Int,
        val timeZone: String,
        val date: Date?,
        val timeFrom: Date,
        val timeTo: Date
    )

    data class IntervalsInfoDetailsItem(
        val deliveryChangedHours: Float,
        val priceInfo: IntervalsInfoPriceInfoDetailsItem?
    ) {
        data class IntervalsInfoPriceInfoDetailsItem(
            val text: String,
            val style: Style
        ) {
            enum class Style {
                DEFAULT,
                PURPLE
            }
        }
    }
}
