/*
 * Bundles the start-rate screen's settings as one immutable value: the order, entry source,
 * display flags, goods and payment details, delivery data, tip flags, picker and courier contacts,
 * and feedback options.
 */
package com.torletor.kmp.rate.startrate.mvi

data class StartRateConfig(
    val orderId: String,
    val source: StartRateEntrySource,
    val autoShow: Boolean,
    val fullScreen: Boolean,
    val goalsId: String?,
    val isNewRate: Boolean,
    val lookupOnStart: Boolean,
    val goodsPictures: List<String>,
    val goodsCount: Int,
    val paySum: String,
    val deliveryDateMillis: Long,
    val deliveryType: String?,
    val isOfflinePurchase: Boolean,
    val locationFormat: String?,
    val stateCode: String?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val feedbackOptions: List<StartRateFeedbackOption>,
)
