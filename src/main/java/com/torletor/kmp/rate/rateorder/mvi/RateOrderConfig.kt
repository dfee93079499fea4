/*
 * Bundles everything a rate-order flow needs about one order (its id, rating index, entry source,
 * totals, delivery, tip flags, picker and courier contacts, screen mode and feedback options) into
 * one immutable value.
 */
package com.torletor.kmp.rate.rateorder.mvi

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption

/**
 * As a data class it compares by all fields and supports copy for changing single values; the
 * nullable fields may be absent, and paySum is kept as text rather than a number.
 */
data class RateOrderConfig(
    val orderId: String,
    val ratingIndex: Int,
    val source: StartRateEntrySource,
    val goalsId: String?,
    val isNewRate: Boolean,
    val goodsCount: Int,
    val paySum: String,
    val deliveryDateMillis: Long,
    val deliveryType: String?,
    val stateCode: String?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val screenMode: RateOrderScreenMode,
    val isOfflinePurchase: Boolean,
    val feedbackOptions: List<StartRateFeedbackOption>,
    val locationFormat: String?,
    val velroVioEnabled: Boolean,
)
