/*
 * Order data carried by OrderLookup.SuccessOrder: the pay sum stays a string, the delivery date is
 * a millisecond Long, and picker or courier details may be null.
 */
package com.torletor.kmp.rate.startrate.mvi

data class StartRateLoadedOrder(
    val id: String,
    val goodsPictures: List<String>,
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
)
