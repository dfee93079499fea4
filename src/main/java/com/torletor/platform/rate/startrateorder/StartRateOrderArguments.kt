/*
 * Holds the same order and rating fields as OpenRateOrderArguments plus a fullScreen flag, with no
 * defaults, so every value must be given explicitly.
 */
package com.torletor.platform.rate.startrateorder

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import java.math.BigDecimal
import java.util.Date

/**
 * As a data class, equality and copy cover all twenty fields, so instances that differ only in
 * fullScreen are unequal.
 */
data class StartRateOrderArguments(
    val source: RateSource,
    val orderId: String,
    val goodsPictures: List<String>,
    val deliveryDate: Date,
    val goodsCount: Int,
    val paySum: BigDecimal,
    val stateCode: OrderStateCode?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val fullScreen: Boolean,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val goalsId: String?,
    val autoShow: Boolean,
    val feedbackOptions: List<FeedbackOption>,
    val locationFormat: String?
)
